package com.belviren.idphoto.utils;

/**
 * A value that may be absent; RxJava streams cannot carry null, so they carry this instead.
 */
public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * The value, or null when absent.
     */
    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }
}
