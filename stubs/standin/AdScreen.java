// Stand-in: not an ad SDK. The full-screen "ad" that the interstitial and app-open stand-ins show:
// a plain full-window dialog with the word "Ad", closed by a tap or by back.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdScreen {
    private AdScreen() {
    }

    /** Shows the ad at once; onShown runs now, onDismissed when the dialog closes. */
    public static Dialog show(Context context, Runnable onShown, Runnable onDismissed) {
        Dialog dialog = new Dialog(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.YELLOW);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(32);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        if (onDismissed != null) {
            dialog.setOnDismissListener(d -> onDismissed.run());
        }
        dialog.show();
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        if (onShown != null) {
            onShown.run();
        }
        return dialog;
    }

    /** Runs the answer of a load on the main thread, as the SDKs do. */
    public static void answer(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }
}
