/*
 * Shows a ChoiceDialog with a title, a message, positive and negative buttons and an optional
 * neutral button, and turns each button click into a call on the matching registered listener.
 * show builds and displays the dialog, keeps the three caller objects and routes clicks to
 * handleButton. handleButton picks onPositive, onNegative or onNeutral by button id and then
 * dismisses the dialog. Each listener is stored with an int tag that is handed back on dispatch
 * together with the three objects, and listener fields are written and read under this object's
 * lock.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.controls.ChoiceDialog;

public class ActionDialog {

    // 确认按钮
    public interface PositiveListener {
        /**
         * tag is the one that was registered together with this listener.
         */
        int dispatch(ActionDialog dialog, int tag, Object obj1, Object obj2, Object obj3);
    }

    // 否定
    public interface NegativeListener {
        int dispatch(ActionDialog dialog, int tag, Object obj1, Object obj2, Object obj3);
    }

    // 中立按钮
    public interface NeutralListener {
        int dispatch(ActionDialog dialog, int tag, Object obj1, Object obj2, Object obj3);
    }

    /**
     * Each listener is paired with the tag given at registration, and the pair is always written
     * and read together under the lock, so a dispatch never pairs one listener with another's tag.
     */
    private NegativeListener negativeListener;
    private int negativeListenerTag;
    private NeutralListener neutralListener;
    private int neutralListenerTag;
    private PositiveListener positiveListener;
    private int positiveListenerTag;

    /**
     * Replaced on every show call; handleButton dismisses this field, so a click handled after a
     * second show closes the newer dialog.
     */
    protected ChoiceDialog dialog;
    /**
     * These are the objects from the latest show call, passed unchanged to whichever listener the
     * clicked button selects.
     */
    private Object obj1;
    private Object obj2;
    private Object obj3;

    public void show(
            Activity activity,
            String title,
            String message,
            String yesLabel,
            String noLabel,
            String cancelLabel,
            Object obj1,
            Object obj2,
            Object obj3,
            boolean cancelable,
            boolean canceledOnTouchOutside) {
        // 创建动作对话框，定名，注册全部按钮标签，处理全部按钮事件
        this.dialog = ChoiceDialog.create2(activity);

        // 标题
        this.dialog.setTitle2(title);

        // 消息
        this.dialog.setMessage2(message);

        // 触摸返回
        this.dialog.setCancelable2(cancelable);

        // 触摸外部
        this.dialog.setCanceledOnTouchOutside2(canceledOnTouchOutside);

        // 标签
        this.dialog.setButton2(yesLabel, DialogInterface.BUTTON_POSITIVE);
        // The positive and negative buttons are always registered; only the neutral one depends on
        // its label.
        this.dialog.setButton2(noLabel, DialogInterface.BUTTON_NEGATIVE);

        // 取消
        if (cancelLabel != null && !cancelLabel.trim().equals("")) {
            // A null, empty or whitespace-only label such as "  " adds no neutral button, so the
            // dialog then has two buttons.
            this.dialog.setButton2(cancelLabel, DialogInterface.BUTTON_NEUTRAL);
        }

        // 显示
        this.dialog.show2();

        // Kept by this dialog and read back by handleButton on click.
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;

        // Registered with tag 0; the ChoiceDialog tag is passed on to handleButton, which does not
        // use it.
        this.dialog.setButtonCallback(new ChoiceDialog.ButtonCallback() {
            @Override
            public int dispatch(ChoiceDialog dialog, int tag, int buttonId) {
                return ActionDialog.this.handleButton(dialog, tag, buttonId);
            }
        }, 0);
    }

    // 否定
    public int onNegative(Object obj1, Object obj2, Object obj3) {
        NegativeListener negativeLis;
        int negativeTag;
        // Takes a snapshot under the lock and calls the listener outside it, so a listener that
        // runs long does not block threads registering listeners.
        synchronized (this) {
            negativeLis = this.negativeListener;
            negativeTag = this.negativeListenerTag;
        }
        if (negativeLis != null) {
            return negativeLis.dispatch(this, negativeTag, obj1, obj2, obj3);
        }
        // With no listener registered, the click is a no-op returning 0.
        return 0;
    }

    // 确认
    public int onPositive(Object obj1, Object obj2, Object obj3) {
        PositiveListener positiveLis;
        int positiveTag;
        synchronized (this) {
            positiveLis = this.positiveListener;
            positiveTag = this.positiveListenerTag;
        }
        if (positiveLis != null) {
            return positiveLis.dispatch(this, positiveTag, obj1, obj2, obj3);
        }
        return 0;
    }

    // 中立
    public int onNeutral(Object obj1, Object obj2, Object obj3) {
        NeutralListener neutralLis;
        int neutralTag;
        synchronized (this) {
            neutralLis = this.neutralListener;
            neutralTag = this.neutralListenerTag;
        }
        if (neutralLis != null) {
            return neutralLis.dispatch(this, neutralTag, obj1, obj2, obj3);
        }
        return 0;
    }

    // 处理按钮
    protected int handleButton(ChoiceDialog dialog, int tag, int buttonId) {
        // Listener return values are dropped and handleButton always returns 0; an unknown
        // buttonId calls no listener but still dismisses.
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            onPositive(this.obj1, this.obj2, this.obj3);
        } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
            onNegative(this.obj1, this.obj2, this.obj3);
        } else if (buttonId == DialogInterface.BUTTON_NEUTRAL) {
            onNeutral(this.obj1, this.obj2, this.obj3);
        }
        // Runs after the listener returns, and uses the field rather than the dialog parameter.
        this.dialog.dismiss();
        return 0;
    }

    // 否定注册
    public void setNegativeListener(NegativeListener listener, int tag) {
        // Replaces any earlier listener; passing null turns dispatch for this button into a no-op.
        synchronized (this) {
            this.negativeListener = listener;
            this.negativeListenerTag = tag;
        }
    }

    // 确认注册
    public void setPositiveListener(PositiveListener listener, int tag) {
        synchronized (this) {
            this.positiveListener = listener;
            this.positiveListenerTag = tag;
        }
    }

    // 中立注册
    public void setNeutralListener(NeutralListener listener, int tag) {
        synchronized (this) {
            this.neutralListener = listener;
            this.neutralListenerTag = tag;
        }
    }
}
