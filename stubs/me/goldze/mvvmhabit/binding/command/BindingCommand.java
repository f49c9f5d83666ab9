// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): a command that a layout binds to a view.
package me.goldze.mvvmhabit.binding.command;

/** Runs its action, or hands its consumer the value from the view. */
public class BindingCommand<T> {
    private BindingAction action;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
