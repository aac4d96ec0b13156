/*
 * Holds one styleable array of attribute IDs. The nested attr, dimen and id classes are empty.
 */
package androidx.recyclerview;

public final class R_2 {

  public static final class attr {
  }

  public static final class dimen {
  }

  public static final class id {
  }

  public static final class styleable {

    /**
     * Twelve IDs in ascending order. Each ID's position is its index in the TypedArray.
     */
    public static final int[] a = {
      0x010100c4,
      0x010100eb,
      0x010100f1,
      0x7f04021b,
      0x7f04021c,
      0x7f04021d,
      0x7f04021e,
      0x7f04021f,
      0x7f0402c1,
      0x7f04041a,
      0x7f040466,
      0x7f040471,
    };
  }
}
