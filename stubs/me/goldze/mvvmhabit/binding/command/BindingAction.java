// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): a bound action without argument.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
