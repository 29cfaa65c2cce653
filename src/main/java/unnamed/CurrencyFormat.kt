/*
 * Money as the widgets and watch show it, in the user's currency: format keeps cents (more
 * digits below 1), compact drops them from 1,000 up.
 */
package unnamed

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormat {
    private fun formatter(currency: String, minDigits: Int, maxDigits: Int): NumberFormat = NumberFormat.getCurrencyInstance(Locale.US).apply {
        runCatching { this.currency = Currency.getInstance(currency) }
        minimumFractionDigits = minDigits
        maximumFractionDigits = maxDigits
    }

    @JvmStatic
    fun format(amount: Double, currency: String): String =
        formatter(currency, 2, if (Math.abs(amount) < 1) 6 else 2).format(amount)

    @JvmStatic
    fun compact(amount: Double, currency: String): String =
        if (Math.abs(amount) >= 1000) formatter(currency, 0, 0).format(amount) else format(amount, currency)
}
