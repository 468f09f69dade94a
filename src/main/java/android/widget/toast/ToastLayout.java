package android.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import musicplayer.musicapp.playmusic.mp3player.R;

/**
 * Toast content view, styled through the hwToastStyle theme attribute with HwToast as the fallback
 * style; icon, title and action come from the hw_toast layout.
 */
public final class ToastLayout extends LinearLayout {
    public final TextView action;
    public final ImageView icon;
    public final int maxWidth;
    public final TextView title;

    public final int successIconRes;
    public final int errorIconRes;
    public int screenMargin;

    public ToastLayout(Context activity) {
            super(activity, null, R.attr.hwToastStyle);

        // Force a horizontal layout
        setOrientation(HORIZONTAL);

        // Add inner layout using a layout inflater
        View.inflate(getContext(), R.layout.hw_toast, this);

        // Set vertical and horizontal paddings in pixels
        int paddingY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                getResources().getDisplayMetrics());
        int paddingX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                getResources().getDisplayMetrics());
        setPadding(paddingX, paddingY, paddingX, paddingY);

        // Calculate default values in pixels
         screenMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                getResources().getDisplayMetrics());

        // Get view references
        icon = findViewById(R.id.hw_toast_icon);
        title = findViewById(R.id.hw_toast_title);
        // All toasts share one movement method, so its pressed-span state is shared too.
        if (PressLinkMovementMethod.instance == null) {
            PressLinkMovementMethod.instance = new PressLinkMovementMethod();
        }
        title.setMovementMethod(PressLinkMovementMethod.instance); // needed to support clickable spans
        action = findViewById(R.id.hw_toast_action);

        // Extract attributes
        TypedArray a = activity.obtainStyledAttributes(null, BRActivityLambda.toastStyleable, R.attr.hwToastStyle, R.style.HwToast);
        // Indices are positions in BRActivityLambda.toastStyleable and must follow its order; -1
        // means no icon, which setSuccess skips.
        this.successIconRes = a.getResourceId(4, -1); // check custom attribute
        this.errorIconRes = a.getResourceId(0, -1); // check custom attribute
        // Must run before maxWidth is computed, which uses the final margin.
        this.screenMargin = a.getDimensionPixelSize(1, screenMargin); // check custom attribute
        // Example: 1080 px wide screen with a 55 px margin gives 970 px; a zero or negative result
        // turns the limit off in onMeasure.
        this.maxWidth = activity.getResources().getDisplayMetrics().widthPixels - (screenMargin * 2); // calculate

        // Create background
        int backgroundColor = a.getColor(3, Color.BLACK); // check custom attribute and default to black
        int borderRadius = a.getDimensionPixelSize(2, 0); // check custom attribute
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(borderRadius);
        setBackground(background);

        int textAppearance = a.getResourceId(5, R.style.TextAppearance_Compat_Notification_Title); // check custom attribute
        int textColor = a.getColor(6, Color.WHITE); // check custom attribute
        // The fallback of 15 is in pixels, not dp.
        int textSize = a.getDimensionPixelSize(7, 15); // check custom attribute
        // Appearance first, so the explicit color and size below override it.
        this.title.setTextAppearance(textAppearance);
        this.action.setTextAppearance(textAppearance);
        this.title.setTextColor(textColor);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.action.setTextColor(textColor);
        this.action.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Recycle only after the last attribute read.
        a.recycle();
    }

    /**
     * Gets Toast margin from the edge of the screen.
     *
     * @return margin in pixels
     */
    public float getScreenMargin() {
        // Widens the int pixel margin to float.
        return this.screenMargin;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // limit toast width to a maximum value
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size is clamped; the parent's mode is kept, and a size already within the limit
        // passes unchanged.
        if (this.maxWidth > 0 && size > this.maxWidth) {
            int measureMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, measureMode);
        }
        // measure toast
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set the {@code actionText} text.
     *
     * @param text the text to display inside the {@code actionText} component
     */
    public void setActionText(CharSequence text) {
        // Null or empty text bypasses the underline span and goes to setText as is.
        if (text != null && text.length() != 0) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 33); // apply underline
            this.action.setText(spannableString);
        } else {
            this.action.setText(text);
        }
    }

    /**
     * Set the {@code actionText} text color.
     *
     * @param color color value
     */
    public void setActionTextColor(int color) {
        this.action.setTextColor(color);
    }

    /**
     * Set the {@code icon} resource.
     *
     * @param iconRes icon resource
     */
    public void setIconResource(int iconRes) {
        this.icon.setImageResource(iconRes);
    }

    /**
     * Set the click listener on the {@code action} component.
     *
     * @param listener the listener to use
     */
    public void setOnActionClickListener(OnClickListener listener) {
        this.action.setOnClickListener(listener);
    }

    /**
     * Set the Toast state.
     * If {@code true} a success icon is shown.
     * If {@code false} an error icon is shown.
     *
     * @param success indicates the state of the view
     */
    public void setSuccess(boolean success) {
        int iconRes = success ? successIconRes : errorIconRes;
        // A missing attribute (-1) leaves the current icon unchanged.
        if (iconRes != -1) setIconResource(iconRes);
    }

    /**
     * Set the {@code title} text.
     *
     * @param text the text to display inside the {@code title} component
     */
    public void setTitle(CharSequence text) {
        this.title.setText(text);
    }
}
