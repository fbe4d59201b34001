package licenses

import android.content.Context
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.fendelio.s.eltelio.settings.licenses.License
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import java.io.InputStreamReader

/**
 * The open-source libraries the app uses, read from the asset licenses.json: each library names
 * its licence, and the licence texts are kept once under "texts".
 */
class LicensesRepository(private val context: Context) {

    fun getLicenses(): Single<List<License>> = Single.fromCallable { readAsset() }
        .flatMap { (licenses, texts) ->
            // Each library gets the text of the licence it names.
            Observable.fromIterable(licenses).doOnNext(DispatchingCallback(texts, 5)).toList()
        }

    private fun readAsset(): Pair<List<License>, Map<String, String>> {
        val gson = Gson()
        val root = context.assets.open(ASSET).use { stream ->
            gson.fromJson(InputStreamReader(stream, Charsets.UTF_8), JsonObject::class.java)
        }
        val licenses: List<License> = gson.fromJson(root.get("licenses"), object : TypeToken<List<License>>() {}.type)
        val texts: Map<String, String> = gson.fromJson(root.get("texts"), object : TypeToken<Map<String, String>>() {}.type)
        return licenses to texts
    }

    companion object {
        const val ASSET = "licenses.json"
    }
}
