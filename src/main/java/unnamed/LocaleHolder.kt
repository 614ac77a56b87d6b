package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.priteza.tempovpn.data.LanguageDataStore
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's language ("system" or a language tag such as "ja" or "zh-HK"), kept by LanguageDataStore. */
object LocaleHolder {
    /**
     * Starts as "system". Only setLanguage updates it, so loadLanguage and wrap leave it as it is.
     */
    val language = MutableStateFlow("system")

    fun loadLanguage(context: Context): String = LanguageDataStore.getLanguagePreference(context)

    /**
     * "system" takes the device's own first locale rather than Locale.getDefault(), because
     * setLanguage overwrites the default.
     */
    fun toLocale(language: String): Locale =
        if (language == "system") Resources.getSystem().configuration.locales[0]
        else Locale.forLanguageTag(language)

    /** A context whose resources use the stored language; activities attach through it. */
    fun wrap(base: Context): Context {
        // A copy is made, so the base context's configuration is not changed.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(toLocale(loadLanguage(base)))
        return base.createConfigurationContext(configuration)
    }

    /** Saves the language and recreates the activity, so its texts are read again in it. */
    fun setLanguage(context: Context, language: String) {
        // Saved before the recreate, so wrap reads the new language when the activity attaches
        // again.
        LanguageDataStore.saveLanguagePreference(context, language)
        this.language.value = language
        // Also changes the default used for formatting outside resources, such as dates and
        // numbers.
        Locale.setDefault(toLocale(language))
        (context as? Activity)?.recreate()
    }
}
