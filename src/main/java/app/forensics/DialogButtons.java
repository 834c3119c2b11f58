/*
 * Dialog button listeners that close the dialog they belong to. Five shared instances carry codes
 * 0 to 4, and a code made through the public constructor that matches no case takes the default
 * branch, so every instance, whatever its code, only dismisses the dialog.
 */
package app.forensics;

import android.content.DialogInterface;

public final class DialogButtons implements DialogInterface.OnClickListener {
    public static final DialogButtons dismissCancel = new DialogButtons(1);
    public static final DialogButtons dismissClose = new DialogButtons(0);
    public static final DialogButtons dismissConfirm = new DialogButtons(2);
    public static final DialogButtons dismissNeutral = new DialogButtons(3);
    public static final DialogButtons dismissOther = new DialogButtons(4);

    /**
     * Selects the switch branch in onClick; the button index passed to onClick is never read.
     */
    private final int code;

    public DialogButtons(int code) {
        this.code = code;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.code) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
