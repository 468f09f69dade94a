/*
 * Updates one theme tile of the picker when its preview image load ends. The failure path shows
 * the animation view and hides the group, the shape image and the preview text, reselecting the
 * tile if it is the adapter's selected one. The success path hides the animation view, shows the
 * group and the shape image only for particular theme ids, and shows the preview text. For two ids
 * it also repositions and resizes the shape image and sets its image resource. Both paths act only
 * through the holder's view binding, the preview view and the stored theme info.
 */
package app.ui.rx;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.PlayerThemePicInfo;

import i3.d_2;
import j3.j_2;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewItemNowplayingThemeBinding;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerThemePreviewImageView;

import strings.StringDecoder;

/**
 * Holds the four references captured at construction; both callbacks read them and never reassign
 * them.
 */
public final class ThemePreviewListener implements d_2 {
    public final ThemePickerAdapter adapter;
    public final ThemePickerAdapter.ThemeViewHolder holder;
    public final PlayerThemePreviewImageView previewView;
    public final PlayerThemePicInfo themeInfo;

    public ThemePreviewListener(ThemePickerAdapter.ThemeViewHolder themeViewHolder, PlayerThemePreviewImageView playerThemePreviewImageView, ThemePickerAdapter themePickerAdapter, PlayerThemePicInfo playerThemePicInfo) {
        this.holder = themeViewHolder;
        this.previewView = playerThemePreviewImageView;
        this.adapter = themePickerAdapter;
        this.themeInfo = playerThemePicInfo;
    }

    /**
     * Failure handling. View visibility 0 is VISIBLE and 8 is GONE, so the animation stays shown
     * while the group and the shape image are removed from layout.
     */
    @Override // i3.d_2
    public final void a(GlideException glideException, Object model, j_2 target, boolean isFirstResource) {
        ThemePickerAdapter.ThemeViewHolder themeViewHolder = this.holder;
        View animationView = themeViewHolder.binding.animationView;
        StringDecoder.decode("", "");
        animationView.setVisibility(0);
        ViewItemNowplayingThemeBinding viewItemNowplayingThemeBinding = themeViewHolder.binding;
        Group group = viewItemNowplayingThemeBinding.group;
        StringDecoder.decode("", "");
        group.setVisibility(8);
        View shapeImage = viewItemNowplayingThemeBinding.shapeImage;
        StringDecoder.decode("", "");
        shapeImage.setVisibility(8);
        // Preview text is hidden here and is shown again only by the success path.
        this.previewView.setTextVisible(false);
        // Reselects the holder only when its layout position equals the adapter's selected
        // position; otherwise the selection is left unchanged.
        if (themeViewHolder.getLayoutPosition() == this.adapter.getSelectedPosition()) {
            themeViewHolder.setSelected(true);
        }
    }

    /**
     * Success handling; every branch returns false.
     */
    @Override // i3.d_2
    public final boolean h(Object resource, Object model, j_2 target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ThemePickerAdapter.ThemeViewHolder themeViewHolder = this.holder;
        // The animation view is hidden once a resource arrives, the reverse of the failure path.
        View animationView = themeViewHolder.binding.animationView;
        StringDecoder.decode("", "");
        animationView.setVisibility(8);
        ViewItemNowplayingThemeBinding viewItemNowplayingThemeBinding = themeViewHolder.binding;
        Group group = viewItemNowplayingThemeBinding.group;
        ShapeableImageView shapeImage = viewItemNowplayingThemeBinding.shapeImage;
        StringDecoder.decode("", "");
        String decodedValue = StringDecoder.decode("", "");
        PlayerThemePicInfo playerThemePicInfo = this.themeInfo;
        // The group is shown only when the theme id equals one decoded identifier; otherwise it is
        // GONE.
        group.setVisibility(TextUtils.equals(decodedValue, playerThemePicInfo.getId()) ? 0 : 8);
        StringDecoder.decode("", "");
        String id = playerThemePicInfo.getId();
        // The shape image is shown when the id matches either of two other decoded identifiers,
        // and the layout branch below depends on that visibility.
        shapeImage.setVisibility(TextUtils.equals(StringDecoder.decode("", ""), id)
                || TextUtils.equals(StringDecoder.decode("", ""), id) ? 0 : 8);
        this.previewView.setTextVisible(true);
        String themeId = playerThemePicInfo.getId();
        StringDecoder.decode("", "");
        // Only a visible shape image has its layout adjusted; each matching id applies its own
        // vertical bias, width percent and image resource, then returns.
        if (shapeImage.getVisibility() == 0) {
            if (TextUtils.equals(StringDecoder.decode("", ""), themeId)) {
                StringDecoder.decode("", "");
                ViewGroup.LayoutParams layoutParams = shapeImage.getLayoutParams();
                // The shape image must already carry layout params. Missing params throw
                // NullPointerException with a decoded message, and params that are not
                // ConstraintLayout.LayoutParams make the cast throw ClassCastException.
                if (layoutParams == null) {
                    throw new NullPointerException(StringDecoder.decode("", ""));
                }
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                // Bias 0.301 places the image about 30 percent of the way down its vertical
                // constraints, and 0.73 sets its width to 73 percent of the constrained width.
                constraintParams.verticalBias = 0.301f;
                constraintParams.matchConstraintPercentWidth = 0.73f;
                shapeImage.setLayoutParams(constraintParams);
                shapeImage.setImageResource(2131755099);
                return false;
            }
            if (TextUtils.equals(StringDecoder.decode("", ""), themeId)) {
                StringDecoder.decode("", "");
                ViewGroup.LayoutParams layoutParams2 = shapeImage.getLayoutParams();
                if (layoutParams2 == null) {
                    throw new NullPointerException(StringDecoder.decode("", ""));
                }
                ConstraintLayout.LayoutParams constraintParams2 = (ConstraintLayout.LayoutParams) layoutParams2;
                // Same steps with bias 0.28 and width 0.7, which is about 28 percent down and 70
                // percent of the width.
                constraintParams2.verticalBias = 0.28f;
                constraintParams2.matchConstraintPercentWidth = 0.7f;
                shapeImage.setLayoutParams(constraintParams2);
                shapeImage.setImageResource(2131755163);
                return false;
            }
        }
        // Reached when the shape image is hidden or the id matches neither layout branch.
        return false;
    }
}
