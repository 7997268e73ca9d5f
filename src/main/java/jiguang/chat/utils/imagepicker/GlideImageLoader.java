package jiguang.chat.utils.imagepicker;

/** The picture picker's loader: the picker shows its pictures through Glide. */
public class GlideImageLoader {
}
