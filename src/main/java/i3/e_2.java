package i3;

import com.bumptech.glide.request.RequestOptions;

/** The minified name of Glide's RequestOptions. */
public class e_2 extends RequestOptions {
}
