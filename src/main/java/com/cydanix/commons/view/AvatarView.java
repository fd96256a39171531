package com.cydanix.commons.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.cydanix.library.R;

import org.jetbrains.annotations.Nullable;

/**
 * A user's avatar image in one of the fixed AvatarSizes.
 */
@SuppressLint("AppCompatCustomView")
public class AvatarView extends ImageView {

    public enum AvatarSize {
        SMALL_30_NO_BADGE(30),
        MEDIUM_40_NO_BADGE(40);

        private final int sizeDp;

        AvatarSize(int sizeDp) {
            this.sizeDp = sizeDp;
        }
    }

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the view's width and height to the size. A view that is not clickable leaves taps to
     * its parent.
     */
    public void setUpAvatarSize(AvatarSize avatarSize, boolean clickable) {
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarSize.sizeDp,
                getResources().getDisplayMetrics()));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = size;
        params.height = size;
        setLayoutParams(params);
        setClickable(clickable);
    }

    /**
     * Loads the avatar from its URL; with withPlaceholder, a plain colour shows until it arrives
     * and when there is no avatar.
     */
    public void loadAvatar(@Nullable String avatarUrl, boolean withPlaceholder) {
        DrawableRequestBuilder<String> request = Glide.with(getContext()).load(avatarUrl).centerCrop();
        if (withPlaceholder) {
            request = request.placeholder(R.color.avatar_placeholder).error(R.color.avatar_placeholder);
        }
        request.into(this);
    }
}
