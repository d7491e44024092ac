/*
 * Holds one word record for the favorites list: an int id, string fields for the word and its
 * forms and translations, the int flags favori and gecmis, and a time string. Only favori, gecmis
 * and time have setters; the other fields are fixed at construction. FavoritesAdapter uses rusca
 * for the row label, its first-letter prefix and the prefix filter, and copies every field into
 * the detail intent. FavoriteFragment and FavoritesAdapter both change favori in place.
 */
package com.rendadex;

public class FavoriteModel {
    /**
     * Matched against the broadcast's word_id and passed to DatabaseHelper.UpdateFavorite as the
     * record key.
     */
    private int id;
    /**
     * Must be non-null and non-empty for any record shown by FavoritesAdapter, which takes
     * charAt(0) of it and lowercases it when filtering.
     */
    private String rusca;
    private String anlam;
    private String ornek;
    private String english;
    private String china;
    private String turkce;
    private String simdikiZaman;
    private String gecmisZaman;
    private String emirKipi;
    private String svNsvUzun;
    private String etkenSifatFiilSimdiki;
    private String etkenSifatFiilGecmis;
    private String fiilZarfSimdikiZaman;
    private String fiilZarfGecmisZaman;
    private String edilgenSifatFiilSimdiki;
    private String edilgenSifatFiilGecmis;
    private String kazakca;
    private String ozbekce;
    /**
     * Read as a flag: the adapter fills the heart only for exactly 1, and its toggle turns 0 into
     * 1 and any other value into 0.
     */
    private int favori;
    private int gecmis;
    /**
     * String.valueOf in the adapter sends a null here as the text "null".
     */
    private String time;

    /**
     * Arguments follow the field order; a swapped pair of adjacent String parameters still
     * compiles, so callers must keep this exact order.
     */
    public FavoriteModel(int id, String rusca, String anlam, String ornek, String english, String china, String turkce, String simdikiZaman, String gecmisZaman, String emirKipi, String svNsvUzun, String etkenSifatFiilSimdiki, String etkenSifatFiilGecmis, String fiilZarfSimdikiZaman, String fiilZarfGecmisZaman, String edilgenSifatFiilSimdiki, String edilgenSifatFiilGecmis, String kazakca, String ozbekce, int favori, int gecmis, String time) {
        this.id = id;
        this.rusca = rusca;
        this.anlam = anlam;
        this.ornek = ornek;
        this.english = english;
        this.china = china;
        this.turkce = turkce;
        this.simdikiZaman = simdikiZaman;
        this.gecmisZaman = gecmisZaman;
        this.emirKipi = emirKipi;
        this.svNsvUzun = svNsvUzun;
        this.etkenSifatFiilSimdiki = etkenSifatFiilSimdiki;
        this.etkenSifatFiilGecmis = etkenSifatFiilGecmis;
        this.fiilZarfSimdikiZaman = fiilZarfSimdikiZaman;
        this.fiilZarfGecmisZaman = fiilZarfGecmisZaman;
        this.edilgenSifatFiilSimdiki = edilgenSifatFiilSimdiki;
        this.edilgenSifatFiilGecmis = edilgenSifatFiilGecmis;
        this.kazakca = kazakca;
        this.ozbekce = ozbekce;
        this.favori = favori;
        this.gecmis = gecmis;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getRusca() {
        return rusca;
    }

    public String getAnlam() {
        return anlam;
    }

    public String getOrnek() {
        return ornek;
    }

    public String getEnglish() {
        return english;
    }

    public String getChina() {
        return china;
    }

    public String getTurkce() {
        return turkce;
    }

    public String getSimdikiZaman() {
        return simdikiZaman;
    }

    public String getGecmisZaman() {
        return gecmisZaman;
    }

    public String getEmirKipi() {
        return emirKipi;
    }

    public String getSvNsvUzun() {
        return svNsvUzun;
    }

    public String getEtkenSifatFiilSimdiki() {
        return etkenSifatFiilSimdiki;
    }

    public String getEtkenSifatFiilGecmis() {
        return etkenSifatFiilGecmis;
    }

    public String getFiilZarfSimdikiZaman() {
        return fiilZarfSimdikiZaman;
    }

    public String getFiilZarfGecmisZaman() {
        return fiilZarfGecmisZaman;
    }

    public String getEdilgenSifatFiilSimdiki() {
        return edilgenSifatFiilSimdiki;
    }

    public String getEdilgenSifatFiilGecmis() {
        return edilgenSifatFiilGecmis;
    }

    public String getKazakca() {
        return kazakca;
    }

    public String getOzbekce() {
        return ozbekce;
    }

    public int getFavori() {
        return favori;
    }

    /**
     * Changes only this object; the database is written separately by the adapter's toggle, and
     * FavoriteFragment sets 1 on a true broadcast.
     */
    public void setFavori(int favori) {
        this.favori = favori;
    }

    public int getGecmis() {
        return gecmis;
    }

    public void setGecmis(int gecmis) {
        this.gecmis = gecmis;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
