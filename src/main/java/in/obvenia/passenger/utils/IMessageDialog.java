package in.obvenia.passenger.utils;

/**
 * Action of a dialog button or a retry. It is also a Runnable, so code that takes a Runnable
 * accepts it, while lambdas still pick this type where both are offered.
 */
public interface IMessageDialog extends Runnable {
    void onClick();

    @Override
    default void run() {
        onClick();
    }
}
