/*
 * Holds one word record as 22 values, three ints and nineteen strings, set through the constructor
 * and read back through getters. Only favori, gecmis and time have setters, so they are the only
 * values that can change after construction. WordsAdapter copies the fields into a detail Intent
 * and flips favori in place when a row's heart is tapped.
 */
package com.rendadex;

public class WordsModel {

    private int id;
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
     * WordsAdapter treats 1 as marked and any other value as unmarked, and its toggle only writes
     * 0 or 1.
     */
    private int favori;
    private int gecmis;
    /**
     * Kept as text; the adapter passes it on through String.valueOf, which turns a null value into
     * the text "null".
     */
    private String time;



    /**
     * Arguments are positional and nineteen of them are Strings, so passing two text values in
     * swapped order still compiles and silently stores each under the wrong getter. Callers must
     * follow exactly the order of this parameter list.
     */
    public WordsModel(int id, String rusca, String anlam, String ornek, String english, String china, String turkce, String simdikiZaman, String gecmisZaman, String emirKipi, String svNsvUzun, String etkenSifatFiilSimdiki, String etkenSifatFiilGecmis, String fiilZarfSimdikiZaman, String fiilZarfGecmisZaman, String edilgenSifatFiilSimdiki, String edilgenSifatFiilGecmis, String kazakca, String ozbekce, int favori, int gecmis, String time) {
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

    public String getTurkce() { return turkce; }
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
     * Changes the object in place; the adapter's shown and full lists hold the same objects, so a
     * flag set here is still visible after the list is filtered or reset.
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
