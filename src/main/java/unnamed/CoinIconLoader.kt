/*
 * Loads a coin's icon from its image URL, square at the requested size in pixels. Downloads are
 * kept in the cache dir, so each icon is fetched once.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object CoinIconLoader {
    @JvmStatic
    fun load(context: Context, url: String, size: Int): Bitmap? {
        if (url.isEmpty()) return null
        val file = File(context.cacheDir, "coin-icons/${url.hashCode().toUInt()}")
        try {
            if (!file.exists()) {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                try {
                    if (connection.responseCode != 200) return null
                    file.parentFile?.mkdirs()
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
            }
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
            return Bitmap.createScaledBitmap(bitmap, size, size, true)
        } catch (e: Exception) {
            Log.w("cryptocWidget", "icon $url: $e")
            return null
        }
    }
}
