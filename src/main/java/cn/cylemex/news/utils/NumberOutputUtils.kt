/*
 * Formats counts as short display text: formatNum picks a unit by magnitude and rounds to one
 * decimal, while the DecimalFormat helpers add thousands separators.
 */
package cn.cylemex.news.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberOutputUtils {
    /**
     * Groups thousands with commas and keeps up to four fraction digits, so 1234567 becomes
     * 1,234,567.
     */
    val df: DecimalFormat = DecimalFormat("###,###,###.####", DecimalFormatSymbols(Locale.CHINA))

    /**
    类型转换方法  管控页面输出大文字：小于1000原样返回，千位在kBool时输出"千"，万位输出"w"，亿位输出"亿"，保留一位小数
     @JvmStatic 在Java中通过classname.functionName 直接调用
     */
    @JvmStatic
    fun formatNum(count: Int?, kBool: Boolean = false, kTen: Boolean = false ): String {
        // Null and zero both give an empty string rather than "0".
        if (count == null || count == 0) {
            return ""
        } else {
            val max1 = BigDecimal("10")
            val max2 = BigDecimal("1000")
            val max3 = BigDecimal("10000")
            val max4 = BigDecimal("100000000")
            val maxTotalCount = BigDecimal(count.toString())
            // With kTen set, counts below 10 are hidden by returning an empty string.
            if (kTen) {
                if (maxTotalCount.compareTo(max1) == -1) {
                    return ""
                }
            }
            return if (maxTotalCount.compareTo(max2)== -1) { // 小于1000的原样返回
                maxTotalCount.toString()
            } else if ((maxTotalCount.compareTo(max2)==0 || maxTotalCount.compareTo(max2)==1) && maxTotalCount.compareTo(max3)==-1) {
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP to one decimal place, so 1550 gives
                // 1.6千; the same scale applies to the w and 亿 branches, so 12345 gives 1.2w.
                if (kBool) {
                    (maxTotalCount.divide(max2,1,4)).toString() + "千"
                }
                else {
                    maxTotalCount.toString()
                }
            } else if ((maxTotalCount.compareTo(max3)==0 || maxTotalCount.compareTo(max3)==1) && maxTotalCount.compareTo(max4)==-1) {
                (maxTotalCount.divide(max3,1,4)).toString() + "w"
            } else {
                (maxTotalCount.divide(max4,1,4)).toString() + "亿"
            }
        }
    }


    fun getDecimalFormatNumber(df: DecimalFormat, count: Int): String {
        return df.format(count)
    }

    fun getVoluntaryDecimalFormatNumber(count: Int): String {
        return getDecimalFormatNumber(df, count)
    }



}
