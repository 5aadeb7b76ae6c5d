/*
 * Gathers stateless top-level helpers shared across screens: keyboard, settings, share and store
 * intents, a push-token reset, country and currency lookups, notifications, install-source and
 * connectivity checks, and window styling. Most are extensions on Context or Activity, so they
 * need a live context, and the view and window helpers must run on the main thread. The helpers
 * are independent, but createSplashIntent builds an intent with the splashExtraKey flag that fits
 * the intent parameter of showNotification. Failures are mostly swallowed and mapped to a default
 * (null, false or no action) instead of being thrown.
 */
package app.util

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.b01t.shopcashcalc.R.color as ColorRes
import com.b01t.shopcashcalc.R.drawable as DrawableIds
import com.b01t.shopcashcalc.R.string as StringIds
import com.b01t.shopcashcalc.activities.SplashActivity
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale

/**
 * Paints the view's text with a three-colour diagonal gradient, sized to the measured width of
 * textName rather than to the view's current text, so the two should match or the colours will not
 * line up with the glyphs.
 */
fun applyGradientText(text: AppCompatTextView, textName: String) {

    val paint = text.paint
    // Measured with the view's own paint, so font, size and scale match what is drawn; a label 120
    // px wide gives a gradient running from x 0 to 120.
    val width: Float = paint.measureText(textName)
    // The gradient runs from the top-left corner to (width, textSize); null positions spread the
    // three colours evenly at 0, 0.5 and 1 of that span, and CLAMP repeats the end colours past
    // the edges.
    val linearGradient = LinearGradient(
        0f, 0f, width, text.textSize,
        intArrayOf(
            Color.parseColor("#C0D7FF"),
            Color.parseColor("#B8EEF0"),
            Color.parseColor("#74CCB4"),
        ), null, Shader.TileMode.CLAMP
    )
    // The shader lives on the paint, so it stays until replaced; reusing the view for longer text
    // keeps the old gradient width.
    text.paint.shader = linearGradient

}

/**
 * Hides the soft keyboard for the focused view; any exception is printed and dropped, so callers
 * never see a failure.
 */
fun Activity.hideKeyboard() {
    try {
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the focused view, so with nothing focused there is nothing
        // to hide and the call returns.
        if (currentFocus == null) return
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Asks the input method to show the keyboard for the given view, which normally must already have
 * focus; unlike hideKeyboard there is no exception handling here.
 */
fun Activity.showKeyboard(view: View) {
    val inputManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Opens this app's system details screen; a positive activityResultCode starts it for a result so
 * the caller's onActivityResult gets that code back, while zero or a negative value just starts
 * it.
 */
fun Activity.openAppSettings(activityResultCode: Int) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package scheme with this app's own package name points the settings screen at this app,
    // not at another one.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    // Example: 101 routes the return to onActivityResult with request code 101; 0 gives no
    // callback.
    if (activityResultCode > 0) startActivityForResult(
        intent,
        activityResultCode
    ) else startActivity(intent)
}

fun Context.shareApp(shareText: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(
        Intent.EXTRA_TEXT,
        shareText + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName
    )
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, "Share"))
}


/**
 * Opens the store page for this app, trying the market scheme first and falling back to the web
 * page when no app handles that scheme.
 */
fun Context.openStoreListing() {
    val uri = Uri.parse("market://details?id=" + packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NEW_TASK lets this run from a non-activity context; NO_HISTORY, NEW_DOCUMENT and
    // MULTIPLE_TASK keep the store screen apart from this app's back stack.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // The fallback only adds NEW_TASK; if no browser handles the web link either, this second
        // start throws to the caller.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/**
 * Reads the REMOVE_ADS_KEY flag, false when absent, from the shared preferences held by AppPref;
 * only when it is true is the messaging token deleted, so this device stops getting pushes sent to
 * that token.
 */
fun resetPushTokenIfAdsRemoved() {
    val sharedPreferences = AppPref.getInstance().sharedPreferences
    val removeAds = sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    if (removeAds) {
        // deleteToken runs in the background and its result is not awaited, so the token may still
        // exist when this returns.
        FirebaseMessaging.getInstance().deleteToken()
    }
}

/**
 * Returns the country name for the SIM's country, then for the current network's country, or null
 * when neither gives a two-letter code or the telephony call throws.
 */
fun getDeviceCountryName(context: Context): String? {
    return try {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountry = telephonyManager.simCountryIso
        // The two-letter check rejects empty or malformed codes; e.g. "in" yields Locale("",
        // "in").displayCountry, "India" under an English default locale.
        if (!simCountry.isNullOrEmpty() && simCountry.length == 2) {
            Locale("", simCountry).displayCountry
        } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            val networkCountry = telephonyManager.networkCountryIso
            if (!networkCountry.isNullOrEmpty() && networkCountry.length == 2) {
                Locale("", networkCountry).displayCountry
            } else null
        } else {
            null
        }
    } catch (e: Exception) {
        // Any exception, including a missing telephony service, becomes null, so callers must
        // handle null as "unknown".
        null
    }
}

/**
 * Builds a new list on every call from a fixed table in alphabetical country order; callers can
 * change their copy without affecting later calls.
 */
fun getCurrencyList(): ArrayList<CurrencyModel> {
    val currencies = arrayListOf<CurrencyModel>()

    // Each entry passes an id, a country name, a display symbol and a three-letter code; several
    // countries share one code, such as EUR or XOF.
    currencies.add(CurrencyModel(0, "Afghanistan", "؋", "AFN"))
    currencies.add(CurrencyModel(1, "Albania", "Lek", "ALL"))
    currencies.add(CurrencyModel(2, "Algeria", "دج", "DZD"))
    currencies.add(CurrencyModel(3, "American Samoa", "$", "USD"))
    currencies.add(CurrencyModel(4, "Andorra", "€", "EUR"))
    currencies.add(CurrencyModel(5, "Angola", "Kz", "AOA"))
    currencies.add(CurrencyModel(6, "Anguilla", "$", "XCD"))
    currencies.add(CurrencyModel(7, "Antarctica", "", ""))
    currencies.add(CurrencyModel(8, "Antigua and Barbuda", "$", "XCD"))
    currencies.add(CurrencyModel(9, "Argentina", "$", "ARS"))
    currencies.add(CurrencyModel(10, "Armenia", "֏, դր", "AMD"))
    currencies.add(CurrencyModel(11, "Aruba", "ƒ", "AWG"))
    currencies.add(CurrencyModel(12, "Australia", "$", "AUD"))
    currencies.add(CurrencyModel(13, "Austria", "€", "EUR"))
    currencies.add(CurrencyModel(14, "Azerbaijan", "ман", "AZN"))
    currencies.add(CurrencyModel(15, "Bahamas", "$", "BSD"))
    currencies.add(CurrencyModel(16, "Bahrain", ".د.ب", "BHD"))
    currencies.add(CurrencyModel(17, "Bangladesh", "৳", "BDT"))
    currencies.add(CurrencyModel(18, "Barbados", "$", "BBD"))
    currencies.add(CurrencyModel(19, "Belarus", "p.", "BYR"))
    currencies.add(CurrencyModel(20, "Belgium", "€", "EUR"))
    currencies.add(CurrencyModel(21, "Belize", "BZ$", "BZD"))
    currencies.add(CurrencyModel(22, "Benin", "XOF", "XOF"))
    currencies.add(CurrencyModel(23, "Bermuda", "$", "BMD"))
    currencies.add(CurrencyModel(24, "Bhutan", "Nu", "BTN"))
    currencies.add(CurrencyModel(25, "Bolivia", "$ b", "BOB"))
    currencies.add(CurrencyModel(26, "Bosnia and Herzegovina", "KM", "BAM"))
    currencies.add(CurrencyModel(27, "Botswana", "P", "BWP"))
    currencies.add(CurrencyModel(28, "Bouvet Island", "kr", "NOK"))
    currencies.add(CurrencyModel(29, "Brazil", "R$", "BRL"))
    currencies.add(CurrencyModel(30, "British Indian Ocean Territory", "$", "USD"))
    // Ids run 0 to 30 and then jump to 41, so from this entry on an id no longer equals its list
    // index; look entries up by id, not by position.
    currencies.add(CurrencyModel(41, "British Virgin Islands", "$", "USD"))
    currencies.add(CurrencyModel(42, "Brunei", "$", "BND"))
    currencies.add(CurrencyModel(43, "Bulgaria", "лв", "BGN"))
    currencies.add(CurrencyModel(44, "Burkina Faso", "XOF", "XOF"))
    currencies.add(CurrencyModel(45, "Burundi", "FBu", "BIF"))
    currencies.add(CurrencyModel(46, "Cambodia", "៛", "KHR"))
    currencies.add(CurrencyModel(47, "Cameroon", "FCF", "XAF"))
    currencies.add(CurrencyModel(48, "Canada", "$", "CAD"))
    currencies.add(CurrencyModel(49, "Cape Verde", "CVE", "CVE"))
    currencies.add(CurrencyModel(50, "Cayman Islands", "$", "KYD"))
    currencies.add(CurrencyModel(51, "Central African Republic", "FCF", "XAF"))
    currencies.add(CurrencyModel(52, "Chad", "XAF", "XAF"))
    currencies.add(CurrencyModel(53, "Chile", "$", "CLP"))
    currencies.add(CurrencyModel(54, "China", "¥", "CNY"))
    currencies.add(CurrencyModel(55, "Christmas Island", "$", "AUD"))
    currencies.add(CurrencyModel(56, "Cocos Islands", "$", "AUD"))
    currencies.add(CurrencyModel(57, "Colombia", "$", "COP"))
    currencies.add(CurrencyModel(58, "Comoros", "CF", "KMF"))
    currencies.add(CurrencyModel(59, "Cook Islands", "$", "NZD"))
    currencies.add(CurrencyModel(60, "Costa Rica", "₡", "CRC"))
    currencies.add(CurrencyModel(61, "Croatia", "kn", "HRK"))
    currencies.add(CurrencyModel(62, "Cuba", "₱", "CUP"))
    currencies.add(CurrencyModel(63, "Cyprus", "€", "CYP"))
    currencies.add(CurrencyModel(64, "Czech Republic", "Kč", "CZK"))
    currencies.add(CurrencyModel(65, "Democratic Republic of the Congo", "FC", "CDF"))
    currencies.add(CurrencyModel(66, "Denmark", "kr", "DKK"))
    currencies.add(CurrencyModel(67, "Djibouti", "Fdj", "DJF"))
    currencies.add(CurrencyModel(68, "Dominica", "$", "XCD"))
    currencies.add(CurrencyModel(69, "Dominican Republic", "RD$", "DOP"))
    currencies.add(CurrencyModel(70, "East Timor", "$", "USD"))
    currencies.add(CurrencyModel(71, "Ecuador", "$", "USD"))
    currencies.add(CurrencyModel(72, "Egypt", "£", "EGP"))
    currencies.add(CurrencyModel(73, "El Salvador", "$", "SVC"))
    currencies.add(CurrencyModel(74, "Equatorial Guinea", "FCF", "XAF"))
    currencies.add(CurrencyModel(75, "Eritrea", "Nfk", "ERN"))
    currencies.add(CurrencyModel(76, "Estonia", "kr", "EEK"))
    currencies.add(CurrencyModel(77, "Ethiopia", "Br", "ETB"))
    currencies.add(CurrencyModel(78, "Falkland Islands", "£", "FKP"))
    currencies.add(CurrencyModel(79, "Faroe Islands", "kr", "DKK"))
    currencies.add(CurrencyModel(80, "Fiji", "$", "FJD"))
    currencies.add(CurrencyModel(81, "Finland", "€", "EUR"))
    currencies.add(CurrencyModel(82, "France", "€", "EUR"))
    currencies.add(CurrencyModel(83, "French Guiana", "€", "EUR"))
    currencies.add(CurrencyModel(84, "French Polynesia", "XPF", "XPF"))
    currencies.add(CurrencyModel(85, "French Southern Territories", "€", "EUR"))
    currencies.add(CurrencyModel(86, "Gabon", "FCF", "XAF"))
    currencies.add(CurrencyModel(87, "Gambia", "D", "GMD"))
    currencies.add(CurrencyModel(88, "Georgia", "ლარი","GEL"))
    currencies.add(CurrencyModel(89, "Germany", "€", "EUR"))
    currencies.add(CurrencyModel(90, "Ghana", "¢", "GHC"))
    currencies.add(CurrencyModel(91, "Gibraltar", "£", "GIP"))
    currencies.add(CurrencyModel(92, "Greece", "€", "EUR"))
    currencies.add(CurrencyModel(93, "Greenland", "kr", "DKK"))
    currencies.add(CurrencyModel(94, "Grenada", "$", "XCD"))
    currencies.add(CurrencyModel(95, "Guadeloupe", "€", "EUR"))
    currencies.add(CurrencyModel(96, "Guam", "$", "USD"))
    currencies.add(CurrencyModel(97, "Guatemala", "Q", "GTQ"))
    currencies.add(CurrencyModel(98, "Guinea", "FG", "GNF"))
    currencies.add(CurrencyModel(99, "Guinea-Bissau", "XOF", "XOF"))
    currencies.add(CurrencyModel(100, "Guyana", "$", "GYD"))
    currencies.add(CurrencyModel(101, "Haiti", "G", "HTG"))
    currencies.add(CurrencyModel(102, "Heard Island and McDonald Islands", "$", "AUD"))
    currencies.add(CurrencyModel(103, "Honduras", "L", "HNL"))
    currencies.add(CurrencyModel(104, "Hong Kong", "$", "HKD"))
    currencies.add(CurrencyModel(105, "Hungary", "Ft", "HUF"))
    currencies.add(CurrencyModel(106, "Iceland", "kr", "ISK"))
    currencies.add(CurrencyModel(107, "India", "₹", "INR"))
    currencies.add(CurrencyModel(108, "Indonesia", "Rp", "IDR"))
    currencies.add(CurrencyModel(109, "Iran", "﷼", "IRR"))
    currencies.add(CurrencyModel(110, "Iraq", "ع.د", "IQD"))
    currencies.add(CurrencyModel(111, "Ireland", "€", "EUR"))
    currencies.add(CurrencyModel(112, "Israel", "₪", "ILS"))
    currencies.add(CurrencyModel(113, "Italy", "€", "EUR"))
    currencies.add(CurrencyModel(114, "Ivory Coast", "XOF", "XOF"))
    currencies.add(CurrencyModel(115, "Jamaica", "$", "JMD"))
    currencies.add(CurrencyModel(116, "Japan", "¥", "JPY"))
    currencies.add(CurrencyModel(117, "Jordan", "ينار", "JOD"))
    currencies.add(CurrencyModel(118, "Kazakhstan", "лв", "KZT"))
    currencies.add(CurrencyModel(119, "Kenya", "KSh", "KES"))
    currencies.add(CurrencyModel(120, "Kiribati", "$", "AUD"))
    currencies.add(CurrencyModel(121, "Kuwait", "د. ك", "KWD"))
    currencies.add(CurrencyModel(122, "Kyrgyzstan", "лв", "KGS"))
    currencies.add(CurrencyModel(123, "Laos", "₭", "LAK"))
    currencies.add(CurrencyModel(124, "Latvia", "Ls", "LVL"))
    currencies.add(CurrencyModel(125, "Lebanon", "£", "LBP"))
    currencies.add(CurrencyModel(126, "Lesotho", "L", "LSL"))
    currencies.add(CurrencyModel(127, "Liberia", "$", "LRD"))
    currencies.add(CurrencyModel(128, "Libya", "ل.د ", "LYD"))
    currencies.add(CurrencyModel(129, "Liechtenstein", "CHF", "CHF"))
    currencies.add(CurrencyModel(130, "Lithuania", "Lt", "LTL"))
    currencies.add(CurrencyModel(131, "Luxembourg", "€", "EUR"))
    currencies.add(CurrencyModel(132, "Macao", "MOP", "MOP"))
    currencies.add(CurrencyModel(133, "Macedonia", "ден", "MKD"))
    currencies.add(CurrencyModel(134, "Madagascar", "Ar.", "MGA"))
    currencies.add(CurrencyModel(135, "Malawi", "MK", "MWK"))
    currencies.add(CurrencyModel(136, "Malaysia", "RM", "MYR"))
    currencies.add(CurrencyModel(137, "Maldives", "Rf", "MVR"))
    currencies.add(CurrencyModel(138, "Mali", "XOF", "XOF"))
    currencies.add(CurrencyModel(139, "Malta", "€", "MTL"))
    currencies.add(CurrencyModel(140, "Marshall Islands", "$", "USD"))
    currencies.add(CurrencyModel(141, "Martinique", "€", "EUR"))
    currencies.add(CurrencyModel(142, "Mauritania", "UM", "MRO"))
    currencies.add(CurrencyModel(143, "Mauritius", "₨", "MUR"))
    currencies.add(CurrencyModel(144, "Mayotte", "€", "EUR"))
    currencies.add(CurrencyModel(145, "Mexico", "$", "MXN"))
    currencies.add(CurrencyModel(146, "Micronesia", "$", "USD"))
    currencies.add(CurrencyModel(147, "Moldova", "L", "MDL"))
    currencies.add(CurrencyModel(148, "Monaco", "€", "EUR"))
    currencies.add(CurrencyModel(149, "Mongolia", "₮", "MNT"))
    currencies.add(CurrencyModel(150, "Montserrat", "$", "XCD"))
    currencies.add(CurrencyModel(151, "Morocco", "د. م.", "MAD"))
    currencies.add(CurrencyModel(152, "Mozambique", "MT", "MZN"))
    currencies.add(CurrencyModel(153, "Myanmar", "K", "MMK"))
    currencies.add(CurrencyModel(154, "Namibia", "$", "NAD"))
    currencies.add(CurrencyModel(155, "Nauru", "$", "AUD"))
    currencies.add(CurrencyModel(156, "Nepal", "₨", "NPR"))
    currencies.add(CurrencyModel(157, "Netherlands", "€", "EUR"))
    currencies.add(CurrencyModel(158, "Netherlands Antilles", "ƒ", "ANG"))
    currencies.add(CurrencyModel(159, "New Caledonia", "F", "XPF"))
    currencies.add(CurrencyModel(160, "New Zealand", "$", "NZD"))
    currencies.add(CurrencyModel(161, "Nicaragua", "C$", "NIO"))
    currencies.add(CurrencyModel(162, "Niger", "XOF", "XOF"))
    currencies.add(CurrencyModel(163, "Nigeria", "₦", "NGN"))
    currencies.add(CurrencyModel(164, "Niue", "$", "NZD"))
    currencies.add(CurrencyModel(165, "Norfolk Island", "$", "AUD"))
    currencies.add(CurrencyModel(166, "North Korea", "₩", "KPW"))
    currencies.add(CurrencyModel(167, "Northern Mariana Islands", "$", "USD"))
    currencies.add(CurrencyModel(168, "Norway", "kr", "NOK"))
    currencies.add(CurrencyModel(169, "Oman", "﷼", "OMR"))
    currencies.add(CurrencyModel(170, "Pakistan", "₨", "PKR"))
    currencies.add(CurrencyModel(171, "Palau", "$", "USD"))
    currencies.add(CurrencyModel(172, "Palestinian Territory", "₪", "ILS"))
    currencies.add(CurrencyModel(173, "Panama", "B/.", "PAB"))
    currencies.add(CurrencyModel(174, "Papua New Guinea", "K", "PGK"))
    currencies.add(CurrencyModel(175, "Paraguay", "Gs", "PYG"))
    currencies.add(CurrencyModel(176, "Peru", "S/.", "PEN"))
    currencies.add(CurrencyModel(177, "Philippines", "Php", "PHP"))
    currencies.add(CurrencyModel(178, "Pitcairn", "$", "NZD"))
    currencies.add(CurrencyModel(179, "Poland", "zł", "PLN"))
    currencies.add(CurrencyModel(180, "Portugal", "€", "EUR"))
    currencies.add(CurrencyModel(181, "Puerto Rico", "$", "USD"))
    currencies.add(CurrencyModel(182, "Qatar", "﷼", "QAR"))
    currencies.add(CurrencyModel(183, "Republic of the Congo", "FCF", "XAF"))
    currencies.add(CurrencyModel(184, "Reunion", "€", "EUR"))
    currencies.add(CurrencyModel(185, "Romania", "lei", "RON"))
    currencies.add(CurrencyModel(186, "Russia", "руб", "RUB"))
    currencies.add(CurrencyModel(187, "Rwanda", "R₣", "RWF"))
    currencies.add(CurrencyModel(188, "Saint Helena", "£", "SHP"))
    currencies.add(CurrencyModel(189, "Saint Kitts and Nevis", "$", "XCD"))
    currencies.add(CurrencyModel(190, "Saint Lucia", "$", "XCD"))
    currencies.add(CurrencyModel(191, "Saint Pierre and Miquelon", "€", "EUR"))
    currencies.add(CurrencyModel(192, "Saint Vincent and the Grenadines", "$", "XCD"))
    currencies.add(CurrencyModel(193, "Samoa", "WS$", "WST"))
    currencies.add(CurrencyModel(194, "San Marino", "€", "EUR"))
    currencies.add(CurrencyModel(195, "Sao Tome and Principe", "Db", "STD"))
    currencies.add(CurrencyModel(196, "Saudi Arabia", "﷼", "SAR"))
    currencies.add(CurrencyModel(197, "Senegal", "XOF", "XOF"))
    currencies.add(CurrencyModel(198, "Serbia and Montenegro", "Дин", "RSD"))
    currencies.add(CurrencyModel(199, "Seychelles", "₨", "SCR"))
    currencies.add(CurrencyModel(200, "Sierra Leone", "Le", "SLL"))
    currencies.add(CurrencyModel(201, "Singapore", "$", "SGD"))
    currencies.add(CurrencyModel(202, "Slovakia", "Sk", "SKK"))
    currencies.add(CurrencyModel(203, "Slovenia", "€", "EUR"))
    currencies.add(CurrencyModel(204, "Solomon Islands", "$", "SBD"))
    currencies.add(CurrencyModel(205, "Somalia", "S", "SOS"))
    currencies.add(CurrencyModel(206, "South Africa", "R", "ZAR"))
    currencies.add(CurrencyModel(207, "South Georgia and the South Sandwich Islands", "£", "GBP"))
    currencies.add(CurrencyModel(208, "South Korea", "₩", "KRW"))
    currencies.add(CurrencyModel(209, "Spain", "€", "EUR"))
    currencies.add(CurrencyModel(210, "Sri Lanka", "₨", "LKR"))
    currencies.add(CurrencyModel(211, "Sudan", "ج.", "SDD"))
    currencies.add(CurrencyModel(212, "Suriname", "$", "SRD"))
    currencies.add(CurrencyModel(213, "Svalbard and Jan Mayen", "kr", "NOK"))
    currencies.add(CurrencyModel(214, "Swaziland", "SZL", "SZL"))
    currencies.add(CurrencyModel(215, "Sweden", "kr", "SEK"))
    currencies.add(CurrencyModel(216, "Switzerland", "CHF", "CHF"))
    currencies.add(CurrencyModel(217, "Syria", "£", "SYP"))
    currencies.add(CurrencyModel(218, "Taiwan", "NT$", "TWD"))
    currencies.add(CurrencyModel(219, "Tajikistan", "C.", "TJS"))
    currencies.add(CurrencyModel(220, "Tanzania", "Tsh", "TZS"))
    currencies.add(CurrencyModel(221, "Thailand", "฿", "THB"))
    currencies.add(CurrencyModel(222, "Togo", "CFA", "XOF"))
    currencies.add(CurrencyModel(223, "Tokelau", "$", "NZD"))
    currencies.add(CurrencyModel(224, "Tonga", "T$", "TOP"))
    currencies.add(CurrencyModel(225, "Trinidad and Tobago", "TT$", "TTD"))
    currencies.add(CurrencyModel(226, "Tunisia", "دينار,", "TND"))
    currencies.add(CurrencyModel(227, "Turkey", "YTL", "TRY"))
    currencies.add(CurrencyModel(228, "Turkmenistan", "m", "TMM"))
    currencies.add(CurrencyModel(229, "Turks and Caicos Islands", "$", "USD"))
    currencies.add(CurrencyModel(230, "Tuvalu", "$", "AUD"))
    currencies.add(CurrencyModel(231, "U.S. Virgin Islands", "$", "USD"))
    currencies.add(CurrencyModel(232, "Uganda", "USh", "UGX"))
    currencies.add(CurrencyModel(233, "Ukraine", "₴", "UAH"))
    currencies.add(CurrencyModel(234, "United Arab Emirates", "د. إ.", "AED"))
    currencies.add(CurrencyModel(235, "United Kingdom", "£", "GBP"))
    currencies.add(CurrencyModel(236, "United States", "$", "USD"))
    currencies.add(CurrencyModel(237, "United States Minor Outlying Islands", "$", "USD"))
    // The backslash escapes Kotlin's string template sign, so the stored symbol is the literal two
    // characters dollar and U.
    currencies.add(CurrencyModel(238, "Uruguay", "\$U", "UYU"))
    currencies.add(CurrencyModel(239, "Uzbekistan", "лв", "UZS"))
    currencies.add(CurrencyModel(240, "Vanuatu", "Vt", "VUV"))
    currencies.add(CurrencyModel(241, "Vatican", "€", "EUR"))
    currencies.add(CurrencyModel(242, "Venezuela", "Bs", "VEF"))
    currencies.add(CurrencyModel(243, "Vietnam", "₫", "VND"))
    currencies.add(CurrencyModel(244, "Wallis and Futuna", "€", "XPF"))
    currencies.add(CurrencyModel(245, "Western Sahara", " د. م", "MAD"))
    currencies.add(CurrencyModel(246, "Yemen", "﷼", "YER"))
    currencies.add(CurrencyModel(247, "Zambia", "ZK", "ZMK"))
    // The table ends at id 248; a new country added here needs an id not already used.
    currencies.add(CurrencyModel(248, "Zimbabwe", "Z$", "ZWD"))

    // The returned list is mutable and ordered as added above.
    return currencies
}

/**
 * Posts one notification that opens the given intent when tapped, first registering the channel on
 * Android 8.0 and above, where a notification without a channel is not shown.
 */
fun Context.showNotification(channelId: String,
                             notificationId: Int,
                             title: String,
                             message: String,
                             intent: Intent
) {

    // Uses the platform notification manager for both channel creation and posting.
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // FLAG_ONE_SHOT lets the pending intent fire once; FLAG_IMMUTABLE is needed on newer Android,
    // which requires a mutability flag. Request code 0 means equal intents reuse the same pending
    // intent.
    val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    // The default notification sound only matters on versions before channels; on newer ones the
    // channel decides.
    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    // The accent colour tints the small icon and header of the notification.
    val accentColor = ContextCompat.getColor(this, ColorRes.accentColor)

    //region for notification channel
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Version 8.0 API == 26
        // Creating a channel whose id already exists does not change its importance, so a changed
        // importance here does not apply to already-registered channels.
        val notificationChannel = NotificationChannel(
            channelId,
            getString(StringIds.channelName),
            NotificationManager.IMPORTANCE_DEFAULT)
        // The channel name string doubles as the description shown in system settings.
        notificationChannel.description = getString(StringIds.channelName)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(true)
        notificationManager.createNotificationChannel(notificationChannel)
    }
    //endregion

    //region building notification
    val builder = NotificationCompat.Builder(this, channelId)
    // A small icon is required, or building or posting the notification fails.
    builder.setSmallIcon(DrawableIds.notificationIcon)
    builder.setContentTitle(title)
    builder.setContentText(message)
    // BigTextStyle shows the whole message when expanded; the plain content text is cut to one
    // line when collapsed.
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    // Auto-cancel removes the notification once the user taps it.
    builder.setAutoCancel(true)
    builder.setSound(soundUri)
    // DEFAULT_ALL asks for default sound, vibration and lights on versions before channels; from
    // Android 8.0 the channel settings above apply instead.
    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
    builder.color = accentColor
    //endregion

    //region setting pending intent
    builder.setContentIntent(pendingIntent)
    //endregion
    val notification = builder.build()
    // Posting again with the same notificationId replaces the earlier notification rather than
    // adding one.
    notificationManager.notify(notificationId, notification)
}

/**
 * True only when the app's installer package name starts with one of the listed store prefixes;
 * sideloaded installs with no recorded installer give false.
 */
fun Context.isInstalledFromStore(): Boolean {
    val validSources = listOf(
        "com.android.vending", //Play Store
        "com.google.android.feedback", //Play Store
        "com.sec.android.app.samsungapps", //Samsung
        "com.realmestore.app", //Realme Store
        "com.amazon.venezia", //Amazon
        "vivo", //VIVO App Store
        "xiaomi", //Xiaomi
        "com.heytap.market", //Oppo
    )
    return try {
        // From Android 11 the install source comes from InstallSourceInfo and its initiating
        // package; older versions use the deprecated installer lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val sourceInfo: InstallSourceInfo? =
                getPackageManager()?.getInstallSourceInfo(getPackageName())
            // Prefix matching means short entries such as "vivo" or "xiaomi" accept any installer
            // whose name begins with them; a null source or name gives false.
            validSources.any {
                sourceInfo?.initiatingPackageName?.startsWith(
                    it
                ) == true
            }
        } else {
            @Suppress("DEPRECATION")
            val installer: String? =
                getPackageManager()?.getInstallerPackageName(getPackageName())
            // Same prefix rule as above, e.g. an installer of "com.android.vending" matches its
            // own entry.
            validSources.any { installer?.startsWith(it) == true }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // Only a missing package name is caught; other exceptions propagate to the caller.
        false
    }
}

/**
 * Reports true only when the active network exists and the system has validated that it really
 * reaches the internet, not merely that a link is up.
 */
fun Context.isInternetAvailable(): Boolean {
    try {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = connectivityManager.activeNetwork
        // With no active network this lookup returns null, so the check below yields false.
        val actNw = connectivityManager.getNetworkCapabilities(nw)
        // NET_CAPABILITY_VALIDATED is set after the system's own connectivity check passes, so a
        // captive-portal Wi-Fi counts as offline here.
        return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    } catch (ex: Exception) {
        try {
            ex.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure, such as a missing network-state permission, is printed and reported as
        // offline.
        return false
    }
}

/**
 * The extra that marks a splash start from the reminder notification.
 */
const val splashExtraKey = "FROM_NOTIFICATION"

/**
 * Builds the intent that starts the splash screen as the root of a fresh task, marked with
 * splashExtraKey set to true so the splash can tell this launch apart.
 */
fun Context.createSplashIntent(): Intent {
    val splashIntent = Intent(this, SplashActivity::class.java)
    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // CLEAR_TASK, together with NEW_TASK, removes any screens already in the app's task, so back
    // from the splash leaves the app.
    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    splashIntent.putExtra(splashExtraKey, true)
    return splashIntent
}

/**
 * Lets the screen draw behind the system bars and pads its content by their size.
 */
fun applyEdgeToEdge(activity: Activity) {
    // With decor fitting off, content is drawn under the status and navigation bars, so the
    // listener below must pad it back into view.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    // Runs on each inset change and sets, not adds, the bar sizes as padding on the content root,
    // overwriting any padding that view had in its layout.
    ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content)) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unconsumed, so child views can still read them.
        insets
    }
}

/**
 * The slide back to the previous screen, for a screen that is finishing.
 */
fun applyExitAnimation(activity: Activity) {
    // Must be called right after finish or startActivity to take effect; the new screen slides in
    // from the left while the old one slides out to the right.
    activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
}

/**
 * Colours the status bar and the view drawn under it like the toolbar.
 */
fun setStatusBarColor(activity: Activity, statusBarView: View) {
    // The colour goes to both the window's status bar and the given view, so the area looks the
    // same whether or not content is drawn behind the bar.
    val color = ContextCompat.getColor(activity, ColorRes.toolbarBackground)
    activity.window.statusBarColor = color
    statusBarView.setBackgroundColor(color)
}

/**
 * Light status bar icons, readable on the dark toolbar colour.
 */
fun setupStatusBarIcons(activity: Activity) {
    // False asks for light icons on the status bar; true would give dark ones.
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
}

/**
 * Native ads come from the Google Mobile Ads stand-in, which serves none, so the slot is hidden.
 */
fun loadNativeAd(container: ViewGroup, isLarge: Boolean) {
    // GONE removes the container from layout so it takes up no space, unlike INVISIBLE.
    container.visibility = View.GONE
}
