/*
 * Shows one word's details from string extras of the starting intent: the word, its meaning,
 * example, conjugations and participle forms, plus one translation chosen by the language stored
 * in LanguageManager. onCreate builds the present-tense and past-tense blocks as styled text with
 * bold first words, marks the word as viewed through DatabaseHelper.UpdateGecmis, and wires the
 * buttons. The favorite button toggles the favori column and sends a local broadcast with the new
 * state. Share and copy send the same plain-text summary, and the speak button reads the word
 * aloud with a Russian TextToSpeech engine that onDestroy shuts down.
 */
package com.rendadex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.Locale;

public class DetailActivity extends AppCompatActivity {
    private TextView word;
    /**
     * Recreated on each tap of the speak button and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;
    private ImageButton speakButton;

    private TextView meaning;
    private TextView example;
    private TextView simdikiZaman, gecmisZaman, emirKipi, simdiki_zaman_etken_sifat_fiil, gecmis_zaman_etken_sifat_fiil, simdiki_zaman_fiil_zarf,
            gecmis_zaman_fiil_zarf, simdiki_zaman_edilgen_sifat_fiil, gecmis_zaman_edilgen_sifat_fiil;

    private TextView language;
    private TextView views;
    private TextView date;
    /**
     * Shows the sv_nsv_uzun extra.
     */
    private TextView ek;

    /**
     * Flag picture of the chosen translation language.
     */
    private ImageView flag;

    private ImageView back;
    private ImageView addRemoveBtn, shareBtn, copyBtn, navBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        word = findViewById(R.id.txtWord);
        ek = findViewById(R.id.textView5);
        meaning = findViewById(R.id.txtMeaning);
        example = findViewById(R.id.txtExample);

        simdikiZaman = findViewById(R.id.txtSimdikiZaman);
        gecmisZaman = findViewById(R.id.txtGecmisZaman);
        emirKipi = findViewById(R.id.txtEmirKipi);

        simdiki_zaman_etken_sifat_fiil = findViewById(R.id.txtSimdikiZamanEtkenSifatFiil);
        gecmis_zaman_etken_sifat_fiil = findViewById(R.id.txtGecmisZamanEtkenSifatFiil);
        simdiki_zaman_fiil_zarf = findViewById(R.id.txtSimdikiZamanFiilZarf);
        gecmis_zaman_fiil_zarf = findViewById(R.id.txtGecmisZamanFiilZarf);

        simdiki_zaman_edilgen_sifat_fiil = findViewById(R.id.txtSimdikiZamanEdilgenSifatFiil);
        gecmis_zaman_edilgen_sifat_fiil = findViewById(R.id.txtGecmisZamanEdilgenSifatFiil);


        language = findViewById(R.id.txtLanguage);
        views = findViewById(R.id.txtViews);
        date = findViewById(R.id.txtDate);

        back = findViewById(R.id.btnBack);
        addRemoveBtn = findViewById(R.id.addFavBtn);
        shareBtn = findViewById(R.id.btnShare);
        copyBtn = findViewById(R.id.copyBtn);
        navBack = findViewById(R.id.navBackBtn);
        flag = findViewById(R.id.idFlag);


        //get data from intent
        Intent intent = getIntent();
        // The id, kelime, favori, simdiki_zaman, gecmis_zaman and gecmis_zaman_fiil_zarf extras
        // must be present, because they are parsed, split or uppercased below without a null
        // check. id and favori arrive as text and are parsed as integers.
        String id = intent.getStringExtra("id");
        String kelime = intent.getStringExtra("kelime");
        String ornek = intent.getStringExtra("ornek");
        String simdiki_zaman = getIntent().getStringExtra("simdiki_zaman");
        // Each present-tense form is one line of the extra, and the loop below styles the forms
        // line by line.
        String[] simdikiZamanSplit = simdiki_zaman.split("\n");
        String gecmis_zaman = intent.getStringExtra("gecmis_zaman");
        String[] gecmisZamanSplit = gecmis_zaman.split("\n");
        // Subject pronouns are paired with past-tense lines by index, so gecmis_zaman may hold at
        // most four lines. With three lines, only the first three pronouns are used.
        String[] gecmis_zaman_adr = new String[]{"он", "она", "оно", "они"};
        String emir_kipi = intent.getStringExtra("emir_kipi");
        String simdiki_zaman_etken_sifat_fiil = intent.getStringExtra("simdiki_zaman_etken_sifat_fiil");
        String gecmis_zaman_etken_sifat_fiil = intent.getStringExtra("gecmis_zaman_etken_sifat_fiil");
        String simdiki_zaman_fiil_zarf = intent.getStringExtra("simdiki_zaman_fiil_zarf");
        String english = intent.getStringExtra("english");
        String china = intent.getStringExtra("china");
        String turkish = intent.getStringExtra("turkish");
        String kazak = intent.getStringExtra("kazak");
        String ozbek = intent.getStringExtra("ozbek");
        String gecmis_zaman_fiil_zarf = intent.getStringExtra("gecmis_zaman_fiil_zarf");
        // Splits on single spaces, so a two-word form such as "a b" is shown with "a" stacked over
        // "b". One word, or three or more words, are shown unchanged. The share and copy text use
        // the original string.
        String[] splitWords = gecmis_zaman_fiil_zarf.split(" ");
        if (splitWords.length == 2) {
            // Birinci kelime ilk satıra, ikinci kelime ikinci satıra alt alta şekilde konulacak
            String result = splitWords[0] + "\n" + splitWords[1];
            // The this. prefix selects the TextView field, since the local String of the same name
            // hides it.
            this.gecmis_zaman_fiil_zarf.setText(result);
        } else {
            // Eğer iki kelime yoksa, olduğu gibi bırakıyoruz
            this.gecmis_zaman_fiil_zarf.setText(gecmis_zaman_fiil_zarf);
        }

        SpannableStringBuilder simdikiZamanStringBuild = new SpannableStringBuilder();

        // A line "x y z" becomes "x y" plus a newline with x in bold, and words after the second
        // are dropped. A line with one word, or an empty line, is appended unchanged.
        for (String item : simdikiZamanSplit) {
            String[] parts = item.split(" ");
            if (parts.length >= 2) {
                String prefix = parts[0] + " " + parts[1] + "\n";
                SpannableString spannableString = new SpannableString(prefix);
                // The span covers only the first word, from 0 to its length, and
                // EXCLUSIVE_EXCLUSIVE keeps it from growing if text is inserted at its edges.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, parts[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                simdikiZamanStringBuild.append(spannableString);
            } else {
                // Eğer yeteri kadar kelime yoksa, sadece eklemek gerekli
                simdikiZamanStringBuild.append(item).append("\n");
            }
        }


        SpannableStringBuilder gecmisZamanStringBuild = new SpannableStringBuilder();


        // A past-tense line "x" at index 1 becomes the second pronoun in bold, a space, x and a
        // newline.
        for (int i = 0; i < gecmisZamanSplit.length; i++) {
            String suffix = gecmisZamanSplit[i];
            String prefix = gecmis_zaman_adr[i];

            // Her bir satırı birleştirip SpannableStringBuilder'a ekleyelim
            SpannableString spannableString = new SpannableString(prefix + " " + suffix + "\n");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // StringBuilder'e ekleyelim
            gecmisZamanStringBuild.append(spannableString);
        }

        String simdiki_zaman_edilgen_sifat_fiil = intent.getStringExtra("simdiki_zaman_edilgen_sifat_fiil");
        String gecmis_zaman_edilgen_sifat_fiil = intent.getStringExtra("gecmis_zaman_edilgen_sifat_fiil");
        String sv_nsv_uzun = intent.getStringExtra("sv_nsv_uzun");
        String anlam = intent.getStringExtra("anlami");
        // Kept in a one-element array so the favorite click listener can read and change the
        // current state, since a plain local would have to stay effectively final.
        String[] fav = new String[]{intent.getStringExtra("favori")};
        String view = intent.getStringExtra("gecmis");
        String time = intent.getStringExtra("time");

        ek.setText(sv_nsv_uzun);
        // views and date show the values carried by the intent, read before UpdateGecmis below
        // writes the new time, so they do not reflect this visit.
        views.setText(view);
        date.setText(time);
        example.setText(ornek);
        simdikiZaman.setText(simdikiZamanStringBuild);
        gecmisZaman.setText(gecmisZamanStringBuild);
        emirKipi.setText(emir_kipi);
        this.simdiki_zaman_etken_sifat_fiil.setText(simdiki_zaman_etken_sifat_fiil);
        this.gecmis_zaman_etken_sifat_fiil.setText(gecmis_zaman_etken_sifat_fiil);
        this.simdiki_zaman_fiil_zarf.setText(simdiki_zaman_fiil_zarf);
        this.simdiki_zaman_edilgen_sifat_fiil.setText(simdiki_zaman_edilgen_sifat_fiil);
        this.gecmis_zaman_edilgen_sifat_fiil.setText(gecmis_zaman_edilgen_sifat_fiil);

        // A value not matched by any case leaves the language text and flag as the layout defines
        // them.
        String selectedLanguage = LanguageManager.getInstance(DetailActivity.this).getSelectedLanguage();

        Log.d("Language", "onCreate: " + selectedLanguage);

        // Set the language and flag based on the selected language
        switch (selectedLanguage) {
            case "English":
                language.setText(english);
                flag.setImageResource(R.drawable.english_flag);
                break;
            case "China":
                language.setText(china);
                flag.setImageResource(R.drawable.china_flag);
                break;
            case "Kazak":
                language.setText(kazak);
                flag.setImageResource(R.drawable.kazak_flag);
                break;
            case "Ozbek":
                language.setText(ozbek);
                flag.setImageResource(R.drawable.ozbek_flag);
                break;
            case "Turkish":
                language.setText(turkish);
                flag.setImageResource(R.drawable.turkish_flag);
                break;
        }

        // speak word
        speakButton = findViewById(R.id.speakButton);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord(kelime);
            }
        });

        //check fav or not

        if (Integer.parseInt(fav[0]) == 1) {
            // The icon reflects the favori extra at open: 1 shows the filled icon and any other
            // number shows the outline.
            addRemoveBtn.setImageResource(R.drawable.favorite_white);
        } else {
            addRemoveBtn.setImageResource(R.drawable.favorite_border_white);
        }
        //update gecmis
        DatabaseHelper databaseHelper;

        try {
            // A separate helper is built here and again in the favorite listener, and its
            // constructor copies the asset database first if the file is missing. An IOException
            // is rethrown unchecked.
            databaseHelper = new DatabaseHelper(getApplicationContext());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Every opening of the screen sets gecmis to 1 and the time column to today for this id,
        // even if they are already set.
        databaseHelper.UpdateGecmis(Integer.parseInt(id), 1);

        // Upper-cased with the default locale for the headline only; speak, share and copy still
        // use the original kelime.
        word.setText(kelime.toUpperCase());
        meaning.setText(anlam);

        // Add OnClickListener to the back button
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both back controls do the same as the system back action.
                onBackPressed();
            }

        });
        navBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }

        });

        addRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fav[0] holds the state after the last tap, so repeated taps alternate. A state
                // of 1 writes 0 and shows the outline icon; 0 or any other value writes 1 and
                // shows the filled icon. fav[0] is rewritten each time so the next tap reads the
                // new state.
                int favStatus = Integer.parseInt(fav[0]);

                DatabaseHelper databaseHelper;

                try {
                    databaseHelper = new DatabaseHelper(getApplicationContext());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

                if (favStatus == 1) {

                    databaseHelper.UpdateFavorite(Integer.parseInt(id), 0);
                    addRemoveBtn.setImageResource(R.drawable.favorite_border_white);

                    fav[0] = "0";
                    // The database is written first, then the local broadcast carries the same id
                    // and the new state as a boolean.
                    updateFavoriteStatus(Integer.parseInt(id), false);

                } else {
                    // Update favorite status to 1 in the database (add the word to favorites)
                    databaseHelper.UpdateFavorite(Integer.parseInt(id), 1);
                    addRemoveBtn.setImageResource(R.drawable.favorite_white);

                    fav[0] = "1";
                    updateFavoriteStatus(Integer.parseInt(id), true);
                }
            }
        });

        //share
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toString() drops the bold spans, so the conjugation blocks appear as plain
                // lines, and gecmis_zaman_fiil_zarf is the raw extra rather than the stacked text.
                // The copy button builds the same string.
                String shareText = "Kelime: " + kelime + "\n" +
                        "Şimdiki Zaman:\n" + simdikiZamanStringBuild.toString() +
                        "\nGeçmiş Zaman:\n" + gecmisZamanStringBuild.toString() +
                        "\nEmir Kipi: " + emir_kipi +
                        "\nŞimdiki Zaman Etken Sıfat-Fiil: " + simdiki_zaman_etken_sifat_fiil +
                        "\nGeçmiş Zaman Etken Sıfat-Fiil: " + gecmis_zaman_etken_sifat_fiil +
                        "\nŞimdiki Zaman Fiil-Zarf: " + simdiki_zaman_fiil_zarf +
                        "\nGeçmiş Zaman Fiil-Zarf: " + gecmis_zaman_fiil_zarf +
                        "\nSimdiki Zaman Edilgen Sıfat-Fiil: " + simdiki_zaman_edilgen_sifat_fiil +
                        "\nGeçmiş Zaman Edilgen Sıfat-Fiil: " + gecmis_zaman_edilgen_sifat_fiil + "\n";



                // ACTION_SEND with text/plain goes through a chooser, so the user picks the
                // receiving app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                // Uygulama içinden paylaşım
                startActivity(Intent.createChooser(sendIntent, "Kelimeyi Paylaş"));
            }
        });

        //copy
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Metni oluştur
                String copyText = "Kelime: " + kelime + "\n" +
                        "Şimdiki Zaman:\n" + simdikiZamanStringBuild.toString() +
                        "\nGeçmiş Zaman:\n" + gecmisZamanStringBuild.toString() +
                        "\nEmir Kipi: " + emir_kipi +
                        "\nŞimdiki Zaman Etken Sıfat-Fiil: " + simdiki_zaman_etken_sifat_fiil +
                        "\nGeçmiş Zaman Etken Sıfat-Fiil: " + gecmis_zaman_etken_sifat_fiil +
                        "\nŞimdiki Zaman Fiil-Zarf: " + simdiki_zaman_fiil_zarf +
                        "\nGeçmiş Zaman Fiil-Zarf: " + gecmis_zaman_fiil_zarf +
                        "\nSimdiki Zaman Edilgen Sıfat-Fiil: " + simdiki_zaman_edilgen_sifat_fiil +
                        "\nGeçmiş Zaman Edilgen Sıfat-Fiil: " + gecmis_zaman_edilgen_sifat_fiil + "\n";


                // Panoya kopyala
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the clipboard content is copyText.
                ClipData clip = ClipData.newPlainText("Copied Text", copyText);
                clipboard.setPrimaryClip(clip);

                // Kopyalama işlemi hakkında bir Toast göster
                Toast.makeText(getApplicationContext(), R.string.copy_text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateFavoriteStatus(int wordId, boolean isFavorite) {
        // Delivered only inside this app's process through LocalBroadcastManager. Receivers must
        // register for the action update_favorite_status and read word_id as an int and
        // new_favorite_status as a boolean.
        Intent intent = new Intent("update_favorite_status");
        intent.putExtra("word_id", wordId);
        intent.putExtra("new_favorite_status", isFavorite);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private void speakWord(final String word) {
        // Each tap shuts down the previous engine and creates a new one. Speaking waits for onInit
        // because the engine starts asynchronously and cannot speak before then.
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR is treated as ready, and only then are the language
                // and the speech request sent.
                if (status != TextToSpeech.ERROR) {
                    // Dil ayarını Rusça olarak ayarla
                    textToSpeech.setLanguage(new Locale("ru", "RU"));
                    // QUEUE_FLUSH drops anything still queued on this engine before speaking.
                    textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the last engine; earlier ones were shut down in speakWord.
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }

}
