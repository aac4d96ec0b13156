/*
 * Holds integer arrays of attribute resource IDs. The nested attr class is empty, so these arrays
 * are the only data here. Nothing in this class reads or changes them.
 */
package androidx.navigation.common;

public final class R_2 {

  public static final class attr {
  }

  public static final class styleable {

    /**
     * Eleven IDs in ascending order, as obtainStyledAttributes expects. An ID's position in the
     * array is the index used to read that attribute back from the resulting TypedArray.
     */
    public static final int[] a = {
      0x010100d0,
      0x7f0401b5,
      0x7f0401f1,
      0x7f0401fc,
      0x7f0402bd,
      0x7f0403ee,
      0x7f0403ef,
      0x7f0403f0,
      0x7f0403f1,
      0x7f0403f2,
      0x7f040419,
    };

    public static final int[] b = {
      0x01010003,
      0x010101ed,
      0x7f04003d,
      0x7f0403ba,
    };

    public static final int[] c = {
      0x010104ee,
      0x7f040002,
      0x7f040374,
      0x7f040553,
    };

    public static final int[] d = {
      0x7f040473,
    };

    public static final int[] e = {
      0x01010001,
      0x010100d0,
      0x7f040420,
    };
  }
}
