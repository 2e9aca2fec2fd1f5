package androidx.activity;

import imaging.ImageParsers;

import parsing.ValueParser;

public final class r_2 {
    public static final ValueParser m = ImageParsers.imageValueParser;
}
