/*
 * Resolves interface text for the language held in a static composition local, remembering each
 * lookup per context, language and input. One composable lookup takes a French source string and
 * the other takes a key with a French fallback; both hand their input to LocalizedStrings through
 * the InterfaceTranslations alias. Most remaining declarations are further names for these
 * lookups, their ComposerCalls forms, the language local or the language set. JvmName annotations
 * keep the composer-passing forms from clashing with the compiled composables.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

/**
 * Twenty-one two-letter codes; the lookups in this file never read this set, and only the
 * Translations getter refers to it.
 */
val SUPPORTED_LANGUAGES = setOf("en", "fr", "es", "ru", "pt", "ja", "zh", "ar", "de", "it", "hi", "id", "tr", "ko", "vi", "nl", "pl", "uk", "fa", "th", "ro")
/**
 * A static local does not track its readers, so providing a different value recomposes everything
 * below the provider. With no provider, the default calls DefaultSettingsProvider(15) and casts
 * the result to String, which throws ClassCastException on first read if the result is not a
 * String.
 */
val LanguageLocal = staticCompositionLocalOf<String> { DefaultSettingsProvider(15)() as String }

/**
 * remember keys on context, language and source, so resolveText runs again only when one of the
 * three changes. For example, switching LanguageLocal from fr to en re-resolves each visible
 * string on the next recomposition.
 */
@Composable
fun translate(frenchSource: String): String {
    val context = LocalContext.current
    val language = LanguageLocal.current
    return remember(context, language, frenchSource) { InterfaceTranslations.resolveText(context, language, frenchSource, 0) }
}

/**
 * Both key and fallback are remember keys, so a call site that changes only the fallback also gets
 * a fresh lookup.
 */
@Composable
fun translateWithFallback(key: String, fallback: String): String {
    val context = LocalContext.current
    val language = LanguageLocal.current
    return remember(context, language, key, fallback) { InterfaceTranslations.translate(context, language, key, fallback) }
}

/** Two-string form used by the auth and chat screens: a translation key and its French fallback. */
@Composable
fun translate(key: String, fallback: String): String = translateWithFallback(key, fallback)

/*
 * Forms for code written in the compiled Compose style, which passes its own composer and $changed
 * bits. They run the composable functions above through their JVM signature (see ComposerCalls).
 */
@JvmName("translateWithComposer")
fun translate(frenchSource: String, composer: Composer, changed: Int): String = ComposerCalls.translate(frenchSource, composer, changed)

/**
 * The composable translateWithFallback already compiles to (String, String, Composer, int), so
 * this overload needs its own JVM name to avoid an identical signature.
 */
@JvmName("translateWithFallbackWithComposer")
fun translateWithFallback(key: String, fallback: String, composer: Composer, changed: Int): String =
    ComposerCalls.translateWithFallback(key, fallback, composer, changed)

// Other names the screens use for the same two lookups.
@Composable fun localizedString(key: String, fallback: String): String = translateWithFallback(key, fallback)
/**
 * Renamed for the same reason: the composable localizedString above compiles to this exact
 * parameter list.
 */
@JvmName("localizedStringWithComposer")
fun localizedString(key: String, fallback: String, composer: Composer, changed: Int): String = translateWithFallback(key, fallback, composer, changed)
/**
 * The two localized overloads differ by argument count: one argument means a French source, and
 * two mean a key plus a fallback.
 */
@Composable fun localized(key: String, fallback: String): String = translateWithFallback(key, fallback)
@Composable fun localized(frenchSource: String): String = translate(frenchSource)
@Composable fun localizedByKey(key: String, fallback: String): String = translateWithFallback(key, fallback)
@Composable fun ctxKey(key: String, fallback: String): String = translateWithFallback(key, fallback)
@Composable fun ctx(frenchSource: String): String = translate(frenchSource)
/** Not androidx stringResource(@StringRes id): a key and its French fallback. */
@Composable fun stringResource(key: String, fallback: String): String = translateWithFallback(key, fallback)
/**
 * Like ctx, these take only the French source and go through translate, so their results are
 * remembered under the same three keys.
 */
@Composable fun localizedLabel(frenchSource: String): String = translate(frenchSource)
@Composable fun translated(frenchSource: String): String = translate(frenchSource)
@Composable fun localizedMessage(frenchSource: String): String = translate(frenchSource)

/**
 * Getters returning the one LanguageLocal object, so providing a value through any of these names
 * sets what every lookup here reads.
 */
val LocalLanguage: ProvidableCompositionLocal<String> get() = LanguageLocal
val LocalAppLanguage: ProvidableCompositionLocal<String> get() = LanguageLocal
val LocalLanguageTag: ProvidableCompositionLocal<String> get() = LanguageLocal

/**
 * The same lookups as members, for `Translations.x` in Kotlin and static calls from Java (the
 * Compose compiler appends the composer and $changed parameters to the @JvmStatic methods).
 */
object Translations {
    /**
     * Qualified because, inside the object, an unqualified SUPPORTED_LANGUAGES would name this
     * property and its getter would call itself.
     */
    val SUPPORTED_LANGUAGES: Set<String> get() = com.backend.social.nativeapp.SUPPORTED_LANGUAGES
    val LanguageLocal: ProvidableCompositionLocal<String> get() = com.backend.social.nativeapp.LanguageLocal

    /**
     * Every member forwards by fully qualified name. An unqualified translate or
     * translateWithFallback here would resolve to the object's own member and recurse.
     */
    @JvmStatic @Composable fun translate(frenchSource: String): String = com.backend.social.nativeapp.translate(frenchSource)
    @JvmStatic @Composable fun translateWithFallback(key: String, fallback: String): String = com.backend.social.nativeapp.translateWithFallback(key, fallback)
    @JvmStatic @Composable fun text(frenchSource: String): String = com.backend.social.nativeapp.translate(frenchSource)
    @JvmStatic @Composable fun text(key: String, fallback: String): String = com.backend.social.nativeapp.translateWithFallback(key, fallback)
    @JvmStatic @Composable fun translate(key: String, fallback: String): String = com.backend.social.nativeapp.translateWithFallback(key, fallback)
    @Composable fun translateOrDefault(key: String, fallback: String): String = com.backend.social.nativeapp.translateWithFallback(key, fallback)

    /**
     * This overload and the next share the JVM name translateWithComposer; their parameter lists
     * differ by the fallback string, so both compile.
     */
    @JvmName("translateWithComposer")
    fun translate(frenchSource: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translate(frenchSource, composer, changed)
    @JvmName("translateWithComposer")
    fun translate(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    @JvmName("translateWithFallbackWithComposer")
    fun translateWithFallback(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    @JvmName("textWithComposer")
    fun text(frenchSource: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translate(frenchSource, composer, changed)
    @JvmName("textWithComposer")
    fun text(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    /**
     * No composable member of this object is named literal, localized or keyed, so these need no
     * JvmName. None is JvmStatic either, so Java calls them on INSTANCE.
     */
    fun literal(frenchSource: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translate(frenchSource, composer, changed)
    fun localized(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    fun keyed(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
}

/** A second name for Translations, with the member names of its own callers. */
object StringResources {
    val LanguageLocal: ProvidableCompositionLocal<String> get() = com.backend.social.nativeapp.LanguageLocal

    @JvmStatic @Composable fun translate(frenchSource: String): String = com.backend.social.nativeapp.translate(frenchSource)
    @JvmStatic @Composable fun translateWithFallback(key: String, fallback: String): String = com.backend.social.nativeapp.translateWithFallback(key, fallback)
    /**
     * Its composer-passing overload below is renamed because this composable compiles to the same
     * String, String, Composer, int parameters.
     */
    @Composable fun localized(key: String, fallback: String): String = com.backend.social.nativeapp.translateWithFallback(key, fallback)

    @JvmName("translateWithComposer")
    fun translate(frenchSource: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translate(frenchSource, composer, changed)
    @JvmName("translateWithComposer")
    fun translate(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    @JvmName("translateWithFallbackWithComposer")
    fun translateWithFallback(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    @JvmName("localizedWithComposer")
    fun localized(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    /**
     * Like Translations.literal, lookup and localizedText share no name with a composable member
     * and keep their Kotlin names on the JVM.
     */
    fun lookup(key: String, fallback: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translateWithFallback(key, fallback, composer, changed)
    fun localizedText(frenchSource: String, composer: Composer, changed: Int): String = com.backend.social.nativeapp.translate(frenchSource, composer, changed)
}

/**
 * Type aliases add names only, so AppStrings.translate and LocalStrings.translate call the same
 * Translations members.
 */
typealias AppStrings = Translations
typealias LocalStrings = Translations
/**
 * Internal aliases for LocalizedStrings, usable only within this module; the lookups above reach
 * it through InterfaceTranslations.
 */
internal typealias InterfaceTranslations = LocalizedStrings
internal typealias MobileStrings = LocalizedStrings
internal typealias TranslationEntry = NativeTranslationEntry
