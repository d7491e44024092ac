/*
 * Drives the word detail screen the way a user reaches it: a row on the start screen is tapped,
 * the intent it starts is captured, and the detail activity is built from that intent, in one test
 * with extras overwritten first. The tests check the forms shown and how they are laid out, the
 * view record written to history, the favorite toggle with its local broadcast, sharing, copying,
 * speech and the release of its engine, both close buttons, and the translation chosen by the
 * stored language. The static helpers are reused by the other screen tests.
 */
package com.rendadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** Taps the word of the given row on the start screen and returns the intent it sends. */
    static Intent tapWord(MainActivity main, int position) {
        // Clicking the word text, not the heart, is what starts the detail screen.
        MainActivityTest.row(main, position).findViewById(R.id.wordTXT).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each tap is read once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static DetailActivity open(Intent intent) {
        // setup runs create, start and resume, so the screen has read its intent and filled its
        // fields before the test looks.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static DetailActivity openFirstWord() {
        return open(tapWord(Robolectric.setupActivity(MainActivity.class), 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource an image was built from, so icons can be
        // compared as R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingAWordOpensItsFormsAndRecordsTheView() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DetailActivity detail = open(tapWord(main, 0));

        // The headword is shown in capitals, while the forms below keep the case they are stored
        // in.
        assertEquals("ДЕЛАТЬ", text(detail, R.id.txtWord));
        assertEquals("несовершенный вид", text(detail, R.id.textView5));
        assertEquals("yapmak", text(detail, R.id.txtMeaning));
        assertEquals("Что ты делаешь?", text(detail, R.id.txtExample));
        // Every present and past tense line ends with a newline, the last one included.
        assertEquals("я делаю\nты делаешь\nон делает\nмы делаем\nвы делаете\nони делают\n", text(detail, R.id.txtSimdikiZaman));
        assertEquals("он делал\nона делала\nоно делало\nони делали\n", text(detail, R.id.txtGecmisZaman));
        assertEquals("делай, делайте", text(detail, R.id.txtEmirKipi));
        assertEquals("делающий", text(detail, R.id.txtSimdikiZamanEtkenSifatFiil));
        assertEquals("делавший", text(detail, R.id.txtGecmisZamanEtkenSifatFiil));
        assertEquals("делая", text(detail, R.id.txtSimdikiZamanFiilZarf));
        // A past gerund of exactly two words is put on two lines.
        assertEquals("делав\nделавши", text(detail, R.id.txtGecmisZamanFiilZarf));
        assertEquals("делаемый", text(detail, R.id.txtSimdikiZamanEdilgenSifatFiil));
        assertEquals("деланный", text(detail, R.id.txtGecmisZamanEdilgenSifatFiil));
        // With no language stored, the English translation and flag are used.
        assertEquals("to do, to make", text(detail, R.id.txtLanguage));
        assertEquals(R.drawable.english_flag, icon(detail, R.id.idFlag));
        assertEquals("0", text(detail, R.id.txtViews));
        assertEquals(R.drawable.favorite_border_white, icon(detail, R.id.addFavBtn));

        // The counter on screen shows 0, yet opening the screen stores a gecmis of 1 for word 1,
        // dated today in dd-MM-yyyy form.
        HistoryModel viewed = new DBHistoryAdapter(detail).getAllHistory().get(0);
        assertEquals(1, viewed.getId());
        assertEquals(1, viewed.getGecmis());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), viewed.getTime());
    }

    @Test
    public void pastGerundSplitsOnlyTwoWordsAndPresentLinesKeepTwoWordsWithTheFirstBold() {
        Intent intent = tapWord(Robolectric.setupActivity(MainActivity.class), 1);
        // Extras are overwritten on the captured intent before the screen is built, so the screen
        // reads these values instead of the row's.
        intent.putExtra("gecmis_zaman_fiil_zarf", "читав");
        intent.putExtra("simdiki_zaman", "я читаю книгу\nчитаю");
        DetailActivity detail = open(intent);
        assertEquals("читав", text(detail, R.id.txtGecmisZamanFiilZarf));
        // The three-word present line is cut to its first two words, the one-word line is kept,
        // and both gain a trailing newline.
        assertEquals("я читаю\nчитаю\n", text(detail, R.id.txtSimdikiZaman));
        Spanned present = (Spanned) ((TextView) detail.findViewById(R.id.txtSimdikiZaman)).getText();
        StyleSpan[] bold = present.getSpans(0, present.length(), StyleSpan.class);
        // Only one bold span exists, covering the first character of the whole text rather than
        // one per line.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, present.getSpanStart(bold[0]));
        assertEquals(1, present.getSpanEnd(bold[0]));

        // Built again from the same intent with three words, the past gerund stays on one line, so
        // only exactly two words are split.
        intent.putExtra("gecmis_zaman_fiil_zarf", "читав читавши читая");
        assertEquals("читав читавши читая", text(open(intent), R.id.txtGecmisZamanFiilZarf));
    }

    @Test
    public void heartTogglesFavoriteAndBroadcastsIt() {
        DetailActivity detail = openFirstWord();
        List<Intent> broadcasts = new ArrayList<>();
        // The receiver is registered on the same LocalBroadcastManager instance the screen sends
        // through, and it keeps each intent in the order it arrives.
        LocalBroadcastManager.getInstance(detail).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("update_favorite_status"));

        detail.findViewById(R.id.addFavBtn).performClick();
        // Local broadcasts are delivered through the main looper, so the looper is run before the
        // received intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.favorite_white, icon(detail, R.id.addFavBtn));
        // The first click stores word 1 as a favorite and broadcasts it as now favorite.
        assertEquals(1, new DBFavAdapter(detail).getAllFavorites().get(0).getId());
        assertEquals(1, broadcasts.get(0).getIntExtra("word_id", -1));
        assertTrue(broadcasts.get(0).getBooleanExtra("new_favorite_status", false));

        detail.findViewById(R.id.addFavBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.favorite_border_white, icon(detail, R.id.addFavBtn));
        // After the second click, only the one favorite the bundled data starts with is left.
        assertEquals(1, new DBFavAdapter(detail).getAllFavorites().size());
        assertEquals(false, broadcasts.get(1).getBooleanExtra("new_favorite_status", true));
    }

    @Test
    public void shareOpensAChooserWithTheWordsForms() {
        DetailActivity detail = openFirstWord();
        detail.findViewById(R.id.btnShare).performClick();

        // The share is started from the detail activity itself, so its own shadow holds the
        // chooser.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text gives the word in lower case, unlike the capitalized headline, and keeps
        // the two-word past gerund on one line.
        assertTrue(shared.startsWith("Kelime: делать\nŞimdiki Zaman:\nя делаю\n"));
        assertTrue(shared.contains("\nGeçmiş Zaman Fiil-Zarf: делав делавши\n"));
    }

    @Test
    public void copyPutsTheFormsOnTheClipboard() {
        DetailActivity detail = openFirstWord();
        detail.findViewById(R.id.copyBtn).performClick();

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("Kelime: делать\nŞimdiki Zaman:\nя делаю\n"));
        // The copied text is laid out like the shared text and ends with the passive past
        // participle line.
        assertTrue(copied.endsWith("\nGeçmiş Zaman Edilgen Sıfat-Fiil: деланный\n"));
        // A toast confirms the copy.
        assertEquals(detail.getString(R.string.copy_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakSaysTheWordInRussian() {
        // The controller is kept so that the screen can be destroyed later in this test.
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class,
                tapWord(Robolectric.setupActivity(MainActivity.class), 0)).setup();
        screen.get().findViewById(R.id.speakButton).performClick();

        // Robolectric's engine does not start by itself: report it ready, as a device's engine does.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("делать", shadowOf(tts).getLastSpokenText());
        // The engine is set to Russian for Russia and is given the lower-case word, not the
        // capitalized headline.
        assertEquals(new Locale("ru", "RU"), shadowOf(tts).getCurrentLanguage());

        // A second tap replaces the engine, and closing the screen releases the last one.
        screen.get().findViewById(R.id.speakButton).performClick();
        assertTrue(shadowOf(tts).isShutdown());
        TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Destroying the screen shuts down the engine it still holds.
        screen.destroy();
        assertTrue(shadowOf(second).isShutdown());
    }

    @Test
    public void bothBackButtonsCloseTheScreen() {
        DetailActivity detail = openFirstWord();
        detail.findViewById(R.id.btnBack).performClick();
        // isFinishing turns true as soon as finish is called, so no further lifecycle step is
        // needed to see the screen close.
        assertTrue(detail.isFinishing());

        // A new screen is opened because the first one is already finishing.
        detail = openFirstWord();
        detail.findViewById(R.id.navBackBtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void storedLanguageChoosesTheTranslationAndFlag() {
        // commit writes at once, so the screen built next reads Kazak through LanguageManager.
        RuntimeEnvironment.getApplication().getSharedPreferences(LanguageManager.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(LanguageManager.KEY_LANGUAGE, "Kazak").commit();
        DetailActivity detail = openFirstWord();

        assertEquals("жасау", text(detail, R.id.txtLanguage));
        assertEquals(R.drawable.kazak_flag, icon(detail, R.id.idFlag));
    }
}
