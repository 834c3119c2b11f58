package app.dialog;

/**
 * An object that an ObjectPool keeps for reuse.
 */
public interface DialogButtons {
}
