package app.res.ids;

import musicplayer.musicapp.playmusic.mp3player.R;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {

    public static final int[] attrGroup1 = {2130968624, 2130968625, 2130968626, 2130968627, 2130969697, 2130969698};

    public static final int[] attrGroup2 = {2130968786, 2130968787, 2130968788, 2130968789};

    public static final int[] attrGroup3 = {2130968716, 2130968717, 2130968718, 2130968719};

    public static final int[] attrGroup4 = {2130968785};

    public static final int[] attrGroup5 = {2130969882, 2130969883, 2130969884};

    public static final int[] attrGroup6 = {2130969266, 2130969759, 2130969952, 2130969953, 2130969954, 2130969955};

    public static final int[] attrGroup7 = {2130969560};

    public static final int[] attrGroup8 = {2130968583, 2130969290, 2130970118};

    public static final int[] attrGroup9 = {2130969793, 2130970088, 2130970091, 2130970100};

    public static final int[] attrGroup10 = {2130969356, 2130969357, 2130969358};

    public static final int[] attrGroup11 = {2130969143, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901,
            2130969902, 2130969903, 2130969904};

    public static final int[] attrGroup12 = {2130969290, 2130970118};

    public static final int[] attrGroup13 = {2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802,
            2130969803, 2130969804, 2130969805, 2130969806, 2130969807};

    public static final int[] attrGroup14 = {};

    public static final int[] attrGroup15 = {2130970197};

    /** A settings row's icon, title and summary (res/values/settings.xml). */
    public static final int[] settingsItem = R.styleable.SettingsItem;

    /** UnderlinedTextView's underline colour (res/values/views.xml). */
    public static final int[] underlinedTextView = R.styleable.UnderlinedTextView;

    /** ShuffleImageView's icons and icon colour (res/values/foryou.xml). */
    public static final int[] shuffleImageView = R.styleable.ShuffleImageView;

    /** SmartPlaylistView's artwork, size, colours and text (res/values/foryou.xml). */
    public static final int[] smartPlaylistView = R.styleable.SmartPlaylistView;

    /** RoundedRectView's corner radius and colour (res/values/views.xml). */
    public static final int[] roundedRectViewAttrs = R.styleable.RoundedRectView;

    /** MoreActionItem's title size, icon and title: the same attributes as MoreActionItemV2. */
    public static final int[] MoreActionItem = R.styleable.MoreActionItemV2;

    /** BottomPlayerVew's switch that turns off its gesture detector (res/values/attrs.xml). */
    public static final int[] bottomPlayerAttrs = R.styleable.BottomPlayerVew;

    /** ShadowLayout's shadow and corners (res/values/foryou.xml). */
    public static final int[] shadowLayout = R.styleable.ShadowLayout;

    /** SlideSeekbar's track, thumb and value range (res/values/foryou.xml). */
    public static final int[] slideSeekbarAttrs = R.styleable.SlideSeekbar;
}
