// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): a bound action taking one argument.
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
