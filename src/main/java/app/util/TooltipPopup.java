/*
 * Shows a short text tip in a popup beside an anchor view and hides it on its own after four
 * seconds. The layout is inflated once in the constructor and reused by each show, which sets the
 * text, places the popup relative to the anchor and picks the up or down arrow. The auto-hide is a
 * delayed handler message. Dismissing the popup removes pending messages, and cancelHide removes
 * them while leaving the popup open. The context must be a ReviewPhraseActivity, because the
 * handler casts it when the timer fires.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratedex.app.germanyphrases.Activity.ReviewPhraseActivity;
import com.bratedex.app.germanyphrases.R;

public class TooltipPopup {
    private PopupWindow popupWindow;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    TextView textView;
    ImageView arrowDown;
    ImageView arrowUp;

    public TooltipPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.item_tooltip, null);
        this.arrowDown = contentView.findViewById(R.id.arrowDown);
        this.arrowUp = contentView.findViewById(R.id.arrowUp);
        this.textView = contentView.findViewById(R.id.tooltipText);
        textView.setTypeface(TypefaceCache.getTypeface(context,"fonts/RobotoCondensed-Regular.ttf"));

        // counter for auto hiding
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the pending auto-hide when the popup closes early, for example on an
                // outside touch.
                handler.removeCallbacksAndMessages(null);
            }
        });

    }

    public void cancelHide (){
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public synchronized void dismiss() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show(View anchorView, String contentText, boolean showBottom) {
        if (popupWindow != null) {
            // SETUP POPUP WINDOW
            textView.setText(contentText);

            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);

            // REQUIRED FOR TRANSPARENT BACKGROUND
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // pass your view here with required changes.
            popupWindow.setContentView(contentView);

            // CALCULATE VIEW LOCATION AND DIMENSION ON SCREEN
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                    + anchorView.getHeight());

            // MEASURE POPUP WINDOW
            contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int popupHeight = contentView.getMeasuredHeight();
            int popupWidth = contentView.getMeasuredWidth();

            // CALCULATE CENTER LOCATION
            int centerX = anchorRect.centerX() - (popupWidth / 2);
            // By default the popup's top sits at the anchor's vertical middle: top 500 and height
            // 80 give bottom 580 and y=540, with the down arrow showing.
            int centerY = anchorRect.bottom - anchorRect.height()/2;
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);

            if (showBottom) {
                // With showBottom, y moves up by a full anchor height: 580 - 120 = 460, half a
                // height above the anchor's top, and the up arrow shows instead.
                centerY = anchorRect.bottom - 3*anchorRect.height()/2;
                arrowDown.setVisibility(View.GONE);
                arrowUp.setVisibility(View.VISIBLE);
            }

            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, centerX, centerY);
            // Message 100, due after 4000 ms, is what the handler below treats as the auto-hide.
            handler.sendEmptyMessageDelayed(100, 4000);

        }
    }

    /**
     * Created without a looper argument, the handler runs on the thread that built this object,
     * which must have a looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage (Message msg){
            if (msg.what == 100){
                // Skips the dismiss if the activity was destroyed before the four seconds ran out.
                if (((ReviewPhraseActivity)context).isDestroyed())
                    return;
                dismiss();
            }
        }
    };
}
