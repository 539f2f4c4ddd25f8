package settings

/** The settings screens' name for app.chat.languageDisplayName. */
fun languageDisplayName(code: String, inLanguage: String): String = app.chat.languageDisplayName(code, inLanguage)
