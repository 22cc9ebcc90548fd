/*
 * Holds the app's shared constants: keys and labels stored as strings, small integer codes that
 * pick a dialog, start mode, rating choice, app state or network-error message, a one-day span in
 * milliseconds, a date pattern and the package names of related apps. Each value is a `const val`
 * in the companion object, so code reads it as `Constant.NAME`. The compiler copies each value
 * into the code that uses it, so a changed value only takes effect once that code is recompiled.
 * Code that uses a key must read it through these names and not retype the string, because the
 * string is the whole key.
 */
package com.renvevan.uiapp.constant

/**
 * The class only wraps the companion object and has no instance state of its own.
 */
public class Constant {
    companion object{
        /**
         * These strings, up to `CompleteExe`, are plain labels whose values differ in style: some
         * keep spaces and capitals and some use underscores. Any stored or compared copy must
         * match character for character.
         */
        const val SPLASH: String = "Splash"
        const val INTRO_APP: String = "intro_app"
        const val HOME: String = "Home"
        const val LESSONS: String = "Grammar Lessons"
        const val PREVIOUS_NEXT_A: String = "previousnext_case_a"
        const val PREVIOUS_NEXT_B: String = "previousnext_case_b"
        const val PREVIOUS_NEXT_C: String = "previousnext_case_c"
        const val BOOKMARKS: String = "Bookmarks"
        const val CompleteExe: String = "CompleteExe"

        const val ABTEST_UPDATE_DATA: String = "abTest_UpdateData"
        const val UPDATE_DATA: String = "Update Data"
        const val RESULT: String = "Result"
        const val ACC_HOLD = "acc_hold"
        const val ANSWER_RESULT_EXERCISE: String = "Answer Result"

        const val EXERCISE_LIST: String = "Exercise List"
        const val EXERCISE_LIST_MIXED: String = "Exercise List_Mixed"
        const val EXERCISE_NATIVE_ADS: String = "display_ExerciseNativeAds_Show"
        const val Exercises: String = "Exercises"
        const val TOPICS: String = "Topics"
        const val COUNT_ANWSER: String = "count_anwser"
        /**
         * The value is spelled `total_count_ansser`, not as the name reads, so only this constant
         * matches data written under that key.
         */
        const val TOTAL_COUNT_ANSWER: String = "total_count_ansser"

        /**
         * Dialog codes 0 to 5 are distinct within this group only. The same numbers appear again
         * as start-mode, app-state and network-message codes, so a code is meaningful only next to
         * its own group.
         */
        const val DIALOG_INTRO_APP: Int = 0
        const val DIALOG_BOOKSMARK_LIMIT: Int = 1
        const val DIALOG_WRONG_LIMIT: Int = 2
        const val DIALOG_COMPLIMENT: Int = 3
        const val DIALOG_LOCK_EXERCISE: Int = 4
        const val FEEDBACK_ACTIVITY_FINISH: Int = 5

        const val WRONG: String = "Wrong"
        const val RIGHT_ANSWER: String = "right_answer"
        /**
         * Start-mode codes run from 0 (mixed) to 3 (wrong answers), one per way of starting a list
         * of exercises.
         */
        const val START_BY_MIXED: Int = 0
        const val START_BY_LESSON: Int = 1
        const val START_BY_BOOLMARKS: Int = 2
        const val START_BY_WRONG: Int = 3

        const val SHOW_RATING_APP: String = "show_rating_app"
        /**
         * Rating choices use 2 for later and 1 for hide; neither is 0.
         */
        const val LATER_RATING_APP: Int = 2
        const val HIDE_RATING_APP: Int = 1

        const val RATE_US_APP = "rate_us"

        const val IIME_USER_ADS: String = "time_user_ads"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day, which fits well within an `Int`.
         */
        const val IIME_24H: Int = 24 * 60 * 60 * 1000

        const val AdsInterstitial: String = "ads_interstitial"
        const val AdsBanner: String = "ads_banner"
        const val AdsNative: String = "ads_native"
        const val AdsRewarded: String = "ads_rewarded"

        /**
         * Click-count codes: 1 means not clicked and 2 means clicked.
         */
        const val GetCountNoiceNotClick: Int = 1
        const val GetCountNoiceClick: Int = 2

        const val InterClick: String = "click_InterstitialAds"
        const val BannerClick: String = "click_BannerAds"
        const val RewardClick: String = "click_RewardedAds"

        /**
         * These are package names of other apps, not preference keys.
         */
        const val LEARN_ENGLISH: String = "com.obnelor.learnenglish"
        const val LEARN_FRENCH: String = "com.obnelor.learnfrenchgrammar"
        const val LEARN_GERMAN: String = "com.obnelor.deutschgrammatika1a2b1b2"
        const val LEARN_SPANISH: String = "com.learnspanish.android"
        const val LEARN_PORTUGUESE: String = "com.obnelor.learnportuguese"

        const val GET_DATA_APP: String = "get_data_app"
        const val OPEN_APP_DAY: String = "open_app_day"

        const val COUT_NOTIFIACTION: String = "count"
        const val SET_ALARM_NOTIFIACTION: String = "setAlarmNotification"

        const val SHOW_NATIVEADS_MIDLLE_KEY: String = "show_nativeads_midlle_key"
        const val BACKGROUND_APP_KEY: String = "background_app_key"
        const val PACKET_NAME: String = "packet_name"

        const val TITLE_HOME: String = "title_home"

        /**
         * Unlike the other keys, this value ends with a colon and a space, and those characters
         * are part of the string.
         */
        const val TITLE_NOT_HOME: String = "title_not_home: "

        const val PROFILE: String = "Profile"

        /**
         * App state codes: 1 means open and 0 means closed.
         */
        const val APP_OPEN: Int = 1
        const val APP_CLOSE: Int = 0


        const val DATE_START_INSTALL: String = "date_start_install"




        const val COUNT_DAY_ATTENDANCE: String = "count_day"

        const val DAY_ATTENDANCE_OLD: String = "day_old"

        const val COLOR_ANSWER_KEY: String = "answer_color_key"

        /**
         * Do not confuse this with `INTERSTITIALADS_KEY`, whose value is `interstitialads_key2`.
         * The two keys are different strings.
         */
        const val INTERSTITIAL_ADS_KEY: String = "interstitial_ads_key"

        const val BTN_NEXT: String = "btn_next_key"
        const val BTN_REWARD_KEY: String = "btn_reward_key"

        const val TEXT_COLOR_APP_KEY: String = "text_color_app_key"

        const val SOUND_APP: String = "sound"

        const val DOWNLOAD_START_APP: String = "download_start_app"

        const val PopupDiscountBanners: String = "popup_discount_banners"
        const val BANNER_DISCOUNT_KEY: String = "banner_discount_key"

        const val TEXT_HTML_KEY: String = "text_html_key"

        const val API_VERSION_HTML: String = "api_version_html"
        const val API_VERSION_DATA_BASE: String = "api_version_database"
        const val NAME_DATA_BASE: String = "name_data_base"
        const val INTERSTITIALADS_KEY: String = "interstitialads_key2"

        const val EXPLANATION_KEY: String = "explanation_key"
        const val EXPLANATION_NETWORK_KEY: String = "explanation_network_key"

        /**
         * Network-error message codes run from 0 to 4, one code per feature that can fail without
         * a network.
         */
        const val MSG_ERROR_NETWORK_ADS: Int = 0
        const val MSG_ERROR_NETWORK_PURCHASE: Int = 1
        const val MSG_ERROR_NETWORK_FEEDBACK: Int = 2
        const val MSG_ERROR_NETWORK_VIEW_ADS: Int = 3
        const val MSG_ERROR_NETWORK_EXPLANATION: Int = 4



        const val INTRO_APP_EXERCISE: String = "intro_app_exercise"

        const val TITLE_POPUP_UPDATE_DATA_KEY: String = "title_popup_update_data_key"

        const val DEVICE_REGISTRATION: String = "device_registration"

        /**
         * This is a date pattern in the `SimpleDateFormat` style: a two-digit day, then a
         * two-digit month, then a four-digit year, separated by slashes. Capital `MM` means month,
         * while lowercase `mm` would mean minutes.
         */
        const val FOM_DATE: String = "dd/MM/yyyy"


        const val CHECK_UPDATE_VERSION_APP: String = "check_update_app"
        const val DAY_UPDATE_VERSION_APP: String = "day_update_app"

        const val LOCK_EXERCISE_KEY: String = "lock_exercises_key"


        const val PopupConfirmStartQuiz: String = "popup_confirm_startQuiz"

        const val dataProgressbarLesson: String = "dataProgressbarLesson"
        const val progressbarLesson: String = "progressbarLesson"
        const val progressbarMixed: String = "progressbarMixed"
        const val dataProgressbarMixed: String = "dataProgressbarMixed"

        const val OFF_SALE: String = "off_sale"

        const val POPUP_OPEN_STREAK_KEY: String = "popup_open_streak_key"
        const val DAY_POPUP_OPEN_STREAK_KEY: String = "day_popup_open_streak_key"

        const val PopupComplment: String = "popup_complment"
        const val SHOW_NOTICE_REMINDING: String = "SHOW_NOTICE_REMINDING"
        const val SHOW_NOTICE_REMINDING_DAY1: String = "SHOW_NOTICE_REMINDING_DAY1"
        const val SHOW_NOTICE_REMINDING_DAY2: String = "SHOW_NOTICE_REMINDING_DAY2"

        const val PopupOpenStreak: String = "popup_open_streak"
        const val PopupRate: String = "popup_rate"

        const val PopupIntroApp: String = "popup_intro_app"

        const val SALE: String = "sale"
        const val NO_SALE: String = "no_sale"



        const val ON_VIEWLESSONFRAGMENT: String = "onViewLessonsFragment"


        const val EXPIRY_TIME_MILLIS: String = "expiryTimeMillis"

        /**
         * Three on/off states stored as strings. `on2` is a separate state from `on`.
         */
        const val active_off: String = "off"
        const val active_on: String = "on"
        const val active_on2: String = "on2"

        const val ERROR_API_CONNECT: String = "error_api_connect"


        const val Default: String = "default"


        const val TIP_WRONG: String = "tip_wrong"
        const val TIP_BOOKMARKS: String =  "tip_bookmarks"

    }}
