// Stand-in for Compose's Dp unit and DpSize.
package androidx.compose.ui.unit

data class Dp(val value: Float) : Comparable<Dp> {
    override fun compareTo(other: Dp) = value.compareTo(other.value)
}

val Int.dp: Dp get() = Dp(toFloat())

data class DpSize(val width: Dp, val height: Dp)
