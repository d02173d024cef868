/*
 * Holds one JSON response of currency quotes as plain Java objects that Gson fills by reflection.
 * The outer class takes the top-level keys success, terms, privacy, timestamp, source and quotes,
 * and the nested QuotesBean takes the keys inside the quotes object. Gson matches JSON keys to
 * fields through the @SerializedName strings, not through the getter or setter names, so the
 * accessors serve only code that reads or edits the parsed result afterwards. Nothing is validated
 * or computed, and a key missing from the JSON leaves its field at the Java default of false, 0,
 * 0.0 or null, so callers should check getQuotes() for null before reading a rate.
 */
package com.mellanor.speedmine.Pojo;

import com.google.gson.annotations.SerializedName;

public class LocalCurrencyModel {

    /**
     * Bound to the JSON key "success". It stays false both when the key says false and when the
     * key is absent, so false alone cannot tell a response that reports failure from one that
     * carries no flag at all.
     */
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the key is missing or holds JSON null; otherwise Gson copies the string as it
     * appears, with no trimming or checking here.
     */
    @SerializedName("terms")
    private String terms;
    /**
     * A plain string handled like terms; code that displays it has to allow for null.
     */
    @SerializedName("privacy")
    private String privacy;
    /**
     * Stored as a 32-bit int, so the JSON number must be a whole number no larger than 2147483647.
     * Gson throws JsonSyntaxException for a fractional or larger value, and that aborts the whole
     * parse, not just this field. An absent key gives 0. Nothing in this class fixes the unit of
     * the number.
     */
    @SerializedName("timestamp")
    private int timestamp;
    /**
     * Kept as the raw string. Nothing here ties it to the USD prefix of the QuotesBean keys, so a
     * different value would not change which quote fields Gson fills.
     */
    @SerializedName("source")
    private String source;
    /**
     * Gson creates a QuotesBean only when this key holds a JSON object. If the key is missing or
     * null the field stays null, and getQuotes() then returns null.
     */
    @SerializedName("quotes")
    private QuotesBean quotes;

    /**
     * Named isSuccess rather than getSuccess, the usual form for a boolean property. Gson ignores
     * this name and reads the field directly, so renaming the method does not affect parsing.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Changes only this object. A later Gson toJson call writes the new value; JSON text produced
     * before the call is not touched.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTerms() {
        return terms;
    }

    /**
     * Accepts null. Gson's default toJson then leaves the terms key out of its output rather than
     * writing a null value.
     */
    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    /**
     * Returns the raw int as parsed, so 0 means either an explicit 0 in the response or a missing
     * key.
     */
    public int getTimestamp() {
        return timestamp;
    }

    /**
     * No range check: any int, a negative one included, is stored and later serialized as given.
     */
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getSource() {
        return source;
    }

    /**
     * Replacing this string does not relabel or recompute any quote; the rates held in getQuotes()
     * stay as they are.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the QuotesBean instance held in the field, not a copy, so setters called on the
     * result change this model's quotes too. Example: after getQuotes().setUSDEUR(0.5), a later
     * getQuotes().getUSDEUR() returns 0.5. Returns null when the response had no quotes object.
     */
    public QuotesBean getQuotes() {
        return quotes;
    }

    /**
     * Stores the given reference without copying it. Passing null makes getQuotes() return null
     * and makes default toJson drop the quotes key.
     */
    public void setQuotes(QuotesBean quotes) {
        this.quotes = quotes;
    }

    /**
     * Static so Gson can create it without an enclosing LocalCurrencyModel; a non-static inner
     * class would need an outer instance that Gson cannot supply. Each field maps one fixed key of
     * the quotes object, and the set of keys is closed. A key the JSON adds is ignored, and a key
     * it drops leaves its field at 0 or 0.0. Like the outer class, it has no equals or toString of
     * its own.
     */
    public static class QuotesBean {

        /**
         * Each key here is "USD" followed by three letters, and each Java field is spelled the
         * same as its key. The annotation still matters: if a field is renamed, the annotation
         * keeps Gson reading the old key. Two fields sharing one annotation value make Gson throw
         * IllegalArgumentException when it builds the adapter for this class.
         */
        @SerializedName("USDAED")
        private double USDAED;
        @SerializedName("USDAFN")
        private double USDAFN;
        @SerializedName("USDALL")
        private double USDALL;
        @SerializedName("USDAMD")
        private double USDAMD;
        @SerializedName("USDANG")
        private double USDANG;
        @SerializedName("USDAOA")
        private double USDAOA;
        @SerializedName("USDARS")
        private double USDARS;
        /**
         * Gson accepts a JSON integer such as 2 for a double field and stores it as 2.0, so the
         * double fields take whole-number values without trouble, unlike the reverse case for the
         * int fields.
         */
        @SerializedName("USDAUD")
        private double USDAUD;
        @SerializedName("USDAWG")
        private double USDAWG;
        @SerializedName("USDAZN")
        private double USDAZN;
        @SerializedName("USDBAM")
        private double USDBAM;
        @SerializedName("USDBBD")
        private double USDBBD;
        @SerializedName("USDBDT")
        private double USDBDT;
        @SerializedName("USDBGN")
        private double USDBGN;
        @SerializedName("USDBHD")
        private double USDBHD;
        @SerializedName("USDBIF")
        private double USDBIF;
        /**
         * Declared int, unlike most of its neighbours, so the JSON number here must be a whole
         * number within int range. A value such as 1.5 makes Gson throw JsonSyntaxException, and
         * the whole response then fails to parse. An absent key gives 0.
         */
        @SerializedName("USDBMD")
        private int USDBMD;
        @SerializedName("USDBND")
        private double USDBND;
        @SerializedName("USDBOB")
        private double USDBOB;
        @SerializedName("USDBRL")
        private double USDBRL;
        @SerializedName("USDBSD")
        private double USDBSD;
        /**
         * A double keeps about 15 to 17 significant digits, so a very small quote such as
         * 0.0000123 is parsed to a nonzero double rather than rounding to 0.
         */
        @SerializedName("USDBTC")
        private double USDBTC;
        @SerializedName("USDBTN")
        private double USDBTN;
        @SerializedName("USDBWP")
        private double USDBWP;
        @SerializedName("USDBYN")
        private double USDBYN;
        /**
         * Another int field. A JSON value of 20000 parses, 20000.5 fails the whole parse, and a
         * missing key leaves 0.
         */
        @SerializedName("USDBYR")
        private int USDBYR;
        @SerializedName("USDBZD")
        private double USDBZD;
        @SerializedName("USDCAD")
        private double USDCAD;
        @SerializedName("USDCDF")
        private double USDCDF;
        @SerializedName("USDCHF")
        private double USDCHF;
        @SerializedName("USDCLF")
        private double USDCLF;
        @SerializedName("USDCLP")
        private double USDCLP;
        @SerializedName("USDCNY")
        private double USDCNY;
        @SerializedName("USDCOP")
        private double USDCOP;
        @SerializedName("USDCRC")
        private double USDCRC;
        /**
         * Also int. Any JSON number with a fractional part here makes Gson reject the entire
         * response, not just this key.
         */
        @SerializedName("USDCUC")
        private int USDCUC;
        @SerializedName("USDCUP")
        private double USDCUP;
        @SerializedName("USDCVE")
        private double USDCVE;
        @SerializedName("USDCZK")
        private double USDCZK;
        @SerializedName("USDDJF")
        private double USDDJF;
        @SerializedName("USDDKK")
        private double USDDKK;
        @SerializedName("USDDOP")
        private double USDDOP;
        @SerializedName("USDDZD")
        private double USDDZD;
        @SerializedName("USDEGP")
        private double USDEGP;
        @SerializedName("USDERN")
        private double USDERN;
        @SerializedName("USDETB")
        private double USDETB;
        /**
         * If the response sends JSON null for this key, Gson reads null, skips the assignment
         * because the field is primitive, and leaves 0.0 without raising an error.
         */
        @SerializedName("USDEUR")
        private double USDEUR;
        @SerializedName("USDFJD")
        private double USDFJD;
        @SerializedName("USDFKP")
        private double USDFKP;
        @SerializedName("USDGBP")
        private double USDGBP;
        @SerializedName("USDGEL")
        private double USDGEL;
        @SerializedName("USDGGP")
        private double USDGGP;
        @SerializedName("USDGHS")
        private double USDGHS;
        @SerializedName("USDGIP")
        private double USDGIP;
        @SerializedName("USDGMD")
        private double USDGMD;
        @SerializedName("USDGNF")
        private double USDGNF;
        @SerializedName("USDGTQ")
        private double USDGTQ;
        @SerializedName("USDGYD")
        private double USDGYD;
        @SerializedName("USDHKD")
        private double USDHKD;
        @SerializedName("USDHNL")
        private double USDHNL;
        @SerializedName("USDHRK")
        private double USDHRK;
        @SerializedName("USDHTG")
        private double USDHTG;
        @SerializedName("USDHUF")
        private double USDHUF;
        @SerializedName("USDIDR")
        private double USDIDR;
        @SerializedName("USDILS")
        private double USDILS;
        @SerializedName("USDIMP")
        private double USDIMP;
        @SerializedName("USDINR")
        private double USDINR;
        @SerializedName("USDIQD")
        private double USDIQD;
        @SerializedName("USDIRR")
        private double USDIRR;
        @SerializedName("USDISK")
        private double USDISK;
        @SerializedName("USDJEP")
        private double USDJEP;
        @SerializedName("USDJMD")
        private double USDJMD;
        @SerializedName("USDJOD")
        private double USDJOD;
        @SerializedName("USDJPY")
        private double USDJPY;
        @SerializedName("USDKES")
        private double USDKES;
        @SerializedName("USDKGS")
        private double USDKGS;
        @SerializedName("USDKHR")
        private double USDKHR;
        @SerializedName("USDKMF")
        private double USDKMF;
        @SerializedName("USDKPW")
        private double USDKPW;
        @SerializedName("USDKRW")
        private double USDKRW;
        @SerializedName("USDKWD")
        private double USDKWD;
        @SerializedName("USDKYD")
        private double USDKYD;
        @SerializedName("USDKZT")
        private double USDKZT;
        @SerializedName("USDLAK")
        private double USDLAK;
        @SerializedName("USDLBP")
        private double USDLBP;
        @SerializedName("USDLKR")
        private double USDLKR;
        @SerializedName("USDLRD")
        private double USDLRD;
        @SerializedName("USDLSL")
        private double USDLSL;
        /**
         * Stays 0.0 when a response no longer includes this key. Gson reports nothing for absent
         * keys, so such a field goes silent rather than raising an error.
         */
        @SerializedName("USDLTL")
        private double USDLTL;
        @SerializedName("USDLVL")
        private double USDLVL;
        @SerializedName("USDLYD")
        private double USDLYD;
        @SerializedName("USDMAD")
        private double USDMAD;
        @SerializedName("USDMDL")
        private double USDMDL;
        @SerializedName("USDMGA")
        private double USDMGA;
        @SerializedName("USDMKD")
        private double USDMKD;
        @SerializedName("USDMMK")
        private double USDMMK;
        @SerializedName("USDMNT")
        private double USDMNT;
        @SerializedName("USDMOP")
        private double USDMOP;
        @SerializedName("USDMRO")
        private double USDMRO;
        @SerializedName("USDMUR")
        private double USDMUR;
        @SerializedName("USDMVR")
        private double USDMVR;
        @SerializedName("USDMWK")
        private double USDMWK;
        @SerializedName("USDMXN")
        private double USDMXN;
        @SerializedName("USDMYR")
        private double USDMYR;
        @SerializedName("USDMZN")
        private double USDMZN;
        @SerializedName("USDNAD")
        private double USDNAD;
        @SerializedName("USDNGN")
        private double USDNGN;
        @SerializedName("USDNIO")
        private double USDNIO;
        @SerializedName("USDNOK")
        private double USDNOK;
        @SerializedName("USDNPR")
        private double USDNPR;
        @SerializedName("USDNZD")
        private double USDNZD;
        @SerializedName("USDOMR")
        private double USDOMR;
        @SerializedName("USDPAB")
        private double USDPAB;
        @SerializedName("USDPEN")
        private double USDPEN;
        @SerializedName("USDPGK")
        private double USDPGK;
        @SerializedName("USDPHP")
        private double USDPHP;
        @SerializedName("USDPKR")
        private double USDPKR;
        @SerializedName("USDPLN")
        private double USDPLN;
        @SerializedName("USDPYG")
        private double USDPYG;
        @SerializedName("USDQAR")
        private double USDQAR;
        @SerializedName("USDRON")
        private double USDRON;
        @SerializedName("USDRSD")
        private double USDRSD;
        @SerializedName("USDRUB")
        private double USDRUB;
        @SerializedName("USDRWF")
        private double USDRWF;
        @SerializedName("USDSAR")
        private double USDSAR;
        @SerializedName("USDSBD")
        private double USDSBD;
        @SerializedName("USDSCR")
        private double USDSCR;
        @SerializedName("USDSDG")
        private double USDSDG;
        @SerializedName("USDSEK")
        private double USDSEK;
        @SerializedName("USDSGD")
        private double USDSGD;
        @SerializedName("USDSHP")
        private double USDSHP;
        @SerializedName("USDSLL")
        private double USDSLL;
        @SerializedName("USDSOS")
        private double USDSOS;
        @SerializedName("USDSRD")
        private double USDSRD;
        @SerializedName("USDSTD")
        private double USDSTD;
        @SerializedName("USDSVC")
        private double USDSVC;
        @SerializedName("USDSYP")
        private double USDSYP;
        @SerializedName("USDSZL")
        private double USDSZL;
        @SerializedName("USDTHB")
        private double USDTHB;
        @SerializedName("USDTJS")
        private double USDTJS;
        @SerializedName("USDTMT")
        private double USDTMT;
        @SerializedName("USDTND")
        private double USDTND;
        @SerializedName("USDTOP")
        private double USDTOP;
        @SerializedName("USDTRY")
        private double USDTRY;
        @SerializedName("USDTTD")
        private double USDTTD;
        @SerializedName("USDTWD")
        private double USDTWD;
        @SerializedName("USDTZS")
        private double USDTZS;
        @SerializedName("USDUAH")
        private double USDUAH;
        @SerializedName("USDUGX")
        private double USDUGX;
        /**
         * The fourth int field. Its getter and setter use int as well, so code reading it gets
         * integer arithmetic unless it widens the value to double first.
         */
        @SerializedName("USDUSD")
        private int USDUSD;
        @SerializedName("USDUYU")
        private double USDUYU;
        @SerializedName("USDUZS")
        private double USDUZS;
        @SerializedName("USDVEF")
        private double USDVEF;
        @SerializedName("USDVND")
        private double USDVND;
        @SerializedName("USDVUV")
        private double USDVUV;
        @SerializedName("USDWST")
        private double USDWST;
        @SerializedName("USDXAF")
        private double USDXAF;
        @SerializedName("USDXAG")
        private double USDXAG;
        @SerializedName("USDXAU")
        private double USDXAU;
        @SerializedName("USDXCD")
        private double USDXCD;
        @SerializedName("USDXDR")
        private double USDXDR;
        @SerializedName("USDXOF")
        private double USDXOF;
        @SerializedName("USDXPF")
        private double USDXPF;
        @SerializedName("USDYER")
        private double USDYER;
        @SerializedName("USDZAR")
        private double USDZAR;
        @SerializedName("USDZMK")
        private double USDZMK;
        @SerializedName("USDZMW")
        private double USDZMW;
        /**
         * Fields are declared in alphabetical order of their keys. Parsing does not depend on this
         * order, because Gson matches fields by key name.
         */
        @SerializedName("USDZWL")
        private double USDZWL;

        /**
         * Returns 0.0 when the key was missing, when it was JSON null, and when the response
         * really sent 0. A caller that must tell these apart has to inspect the raw JSON.
         */
        public double getUSDAED() {
            return USDAED;
        }

        /**
         * Stores the value without any check, so NaN, infinity and negative numbers are kept. With
         * default settings, Gson's toJson then throws IllegalArgumentException on NaN or infinity
         * when this object is written back.
         */
        public void setUSDAED(double USDAED) {
            this.USDAED = USDAED;
        }

        public double getUSDAFN() {
            return USDAFN;
        }

        public void setUSDAFN(double USDAFN) {
            this.USDAFN = USDAFN;
        }

        public double getUSDALL() {
            return USDALL;
        }

        public void setUSDALL(double USDALL) {
            this.USDALL = USDALL;
        }

        public double getUSDAMD() {
            return USDAMD;
        }

        public void setUSDAMD(double USDAMD) {
            this.USDAMD = USDAMD;
        }

        public double getUSDANG() {
            return USDANG;
        }

        public void setUSDANG(double USDANG) {
            this.USDANG = USDANG;
        }

        public double getUSDAOA() {
            return USDAOA;
        }

        public void setUSDAOA(double USDAOA) {
            this.USDAOA = USDAOA;
        }

        public double getUSDARS() {
            return USDARS;
        }

        public void setUSDARS(double USDARS) {
            this.USDARS = USDARS;
        }

        public double getUSDAUD() {
            return USDAUD;
        }

        public void setUSDAUD(double USDAUD) {
            this.USDAUD = USDAUD;
        }

        public double getUSDAWG() {
            return USDAWG;
        }

        public void setUSDAWG(double USDAWG) {
            this.USDAWG = USDAWG;
        }

        public double getUSDAZN() {
            return USDAZN;
        }

        public void setUSDAZN(double USDAZN) {
            this.USDAZN = USDAZN;
        }

        public double getUSDBAM() {
            return USDBAM;
        }

        public void setUSDBAM(double USDBAM) {
            this.USDBAM = USDBAM;
        }

        public double getUSDBBD() {
            return USDBBD;
        }

        public void setUSDBBD(double USDBBD) {
            this.USDBBD = USDBBD;
        }

        public double getUSDBDT() {
            return USDBDT;
        }

        public void setUSDBDT(double USDBDT) {
            this.USDBDT = USDBDT;
        }

        public double getUSDBGN() {
            return USDBGN;
        }

        public void setUSDBGN(double USDBGN) {
            this.USDBGN = USDBGN;
        }

        public double getUSDBHD() {
            return USDBHD;
        }

        public void setUSDBHD(double USDBHD) {
            this.USDBHD = USDBHD;
        }

        public double getUSDBIF() {
            return USDBIF;
        }

        public void setUSDBIF(double USDBIF) {
            this.USDBIF = USDBIF;
        }

        /**
         * Returns int. In a double expression the value widens without loss, for example 1 becomes
         * 1.0.
         */
        public int getUSDBMD() {
            return USDBMD;
        }

        /**
         * Takes int, so passing a fractional rate needs an explicit cast, which truncates toward
         * zero: (int) 1.9 stores 1.
         */
        public void setUSDBMD(int USDBMD) {
            this.USDBMD = USDBMD;
        }

        public double getUSDBND() {
            return USDBND;
        }

        public void setUSDBND(double USDBND) {
            this.USDBND = USDBND;
        }

        public double getUSDBOB() {
            return USDBOB;
        }

        public void setUSDBOB(double USDBOB) {
            this.USDBOB = USDBOB;
        }

        public double getUSDBRL() {
            return USDBRL;
        }

        public void setUSDBRL(double USDBRL) {
            this.USDBRL = USDBRL;
        }

        public double getUSDBSD() {
            return USDBSD;
        }

        public void setUSDBSD(double USDBSD) {
            this.USDBSD = USDBSD;
        }

        /**
         * A caller that divides by this value has to allow for 0.0 from a missing key. Java double
         * division gives 100 / 0.0 = Infinity rather than an exception, and that Infinity then
         * spreads through later arithmetic.
         */
        public double getUSDBTC() {
            return USDBTC;
        }

        public void setUSDBTC(double USDBTC) {
            this.USDBTC = USDBTC;
        }

        public double getUSDBTN() {
            return USDBTN;
        }

        public void setUSDBTN(double USDBTN) {
            this.USDBTN = USDBTN;
        }

        public double getUSDBWP() {
            return USDBWP;
        }

        public void setUSDBWP(double USDBWP) {
            this.USDBWP = USDBWP;
        }

        public double getUSDBYN() {
            return USDBYN;
        }

        public void setUSDBYN(double USDBYN) {
            this.USDBYN = USDBYN;
        }

        /**
         * Returns int; an absent key gives 0, the same as a response that sent 0.
         */
        public int getUSDBYR() {
            return USDBYR;
        }

        /**
         * Stores any int, including 0 and negatives, with no validation.
         */
        public void setUSDBYR(int USDBYR) {
            this.USDBYR = USDBYR;
        }

        public double getUSDBZD() {
            return USDBZD;
        }

        public void setUSDBZD(double USDBZD) {
            this.USDBZD = USDBZD;
        }

        public double getUSDCAD() {
            return USDCAD;
        }

        public void setUSDCAD(double USDCAD) {
            this.USDCAD = USDCAD;
        }

        public double getUSDCDF() {
            return USDCDF;
        }

        public void setUSDCDF(double USDCDF) {
            this.USDCDF = USDCDF;
        }

        public double getUSDCHF() {
            return USDCHF;
        }

        public void setUSDCHF(double USDCHF) {
            this.USDCHF = USDCHF;
        }

        public double getUSDCLF() {
            return USDCLF;
        }

        public void setUSDCLF(double USDCLF) {
            this.USDCLF = USDCLF;
        }

        public double getUSDCLP() {
            return USDCLP;
        }

        public void setUSDCLP(double USDCLP) {
            this.USDCLP = USDCLP;
        }

        public double getUSDCNY() {
            return USDCNY;
        }

        public void setUSDCNY(double USDCNY) {
            this.USDCNY = USDCNY;
        }

        public double getUSDCOP() {
            return USDCOP;
        }

        public void setUSDCOP(double USDCOP) {
            this.USDCOP = USDCOP;
        }

        public double getUSDCRC() {
            return USDCRC;
        }

        public void setUSDCRC(double USDCRC) {
            this.USDCRC = USDCRC;
        }

        /**
         * Int getter. Integer division by its result truncates, so 7 / 2 gives 3 unless one side
         * is a double first.
         */
        public int getUSDCUC() {
            return USDCUC;
        }

        /**
         * Replaces the int in place; a fractional source value must be cast, which drops the
         * fraction.
         */
        public void setUSDCUC(int USDCUC) {
            this.USDCUC = USDCUC;
        }

        public double getUSDCUP() {
            return USDCUP;
        }

        public void setUSDCUP(double USDCUP) {
            this.USDCUP = USDCUP;
        }

        public double getUSDCVE() {
            return USDCVE;
        }

        public void setUSDCVE(double USDCVE) {
            this.USDCVE = USDCVE;
        }

        public double getUSDCZK() {
            return USDCZK;
        }

        public void setUSDCZK(double USDCZK) {
            this.USDCZK = USDCZK;
        }

        public double getUSDDJF() {
            return USDDJF;
        }

        public void setUSDDJF(double USDDJF) {
            this.USDDJF = USDDJF;
        }

        public double getUSDDKK() {
            return USDDKK;
        }

        public void setUSDDKK(double USDDKK) {
            this.USDDKK = USDDKK;
        }

        public double getUSDDOP() {
            return USDDOP;
        }

        public void setUSDDOP(double USDDOP) {
            this.USDDOP = USDDOP;
        }

        public double getUSDDZD() {
            return USDDZD;
        }

        public void setUSDDZD(double USDDZD) {
            this.USDDZD = USDDZD;
        }

        public double getUSDEGP() {
            return USDEGP;
        }

        public void setUSDEGP(double USDEGP) {
            this.USDEGP = USDEGP;
        }

        public double getUSDERN() {
            return USDERN;
        }

        public void setUSDERN(double USDERN) {
            this.USDERN = USDERN;
        }

        public double getUSDETB() {
            return USDETB;
        }

        public void setUSDETB(double USDETB) {
            this.USDETB = USDETB;
        }

        /**
         * Returns exactly the double Gson parsed; this class does no rounding or conversion. A
         * JSON value of 0.912345 comes back as 0.912345.
         */
        public double getUSDEUR() {
            return USDEUR;
        }

        public void setUSDEUR(double USDEUR) {
            this.USDEUR = USDEUR;
        }

        public double getUSDFJD() {
            return USDFJD;
        }

        public void setUSDFJD(double USDFJD) {
            this.USDFJD = USDFJD;
        }

        public double getUSDFKP() {
            return USDFKP;
        }

        public void setUSDFKP(double USDFKP) {
            this.USDFKP = USDFKP;
        }

        /**
         * Comparing two returned rates with == holds only for identical parsed values. Computed
         * doubles need a tolerance, because in Java 0.1 + 0.2 == 0.3 is false.
         */
        public double getUSDGBP() {
            return USDGBP;
        }

        public void setUSDGBP(double USDGBP) {
            this.USDGBP = USDGBP;
        }

        public double getUSDGEL() {
            return USDGEL;
        }

        public void setUSDGEL(double USDGEL) {
            this.USDGEL = USDGEL;
        }

        public double getUSDGGP() {
            return USDGGP;
        }

        public void setUSDGGP(double USDGGP) {
            this.USDGGP = USDGGP;
        }

        public double getUSDGHS() {
            return USDGHS;
        }

        public void setUSDGHS(double USDGHS) {
            this.USDGHS = USDGHS;
        }

        public double getUSDGIP() {
            return USDGIP;
        }

        public void setUSDGIP(double USDGIP) {
            this.USDGIP = USDGIP;
        }

        public double getUSDGMD() {
            return USDGMD;
        }

        public void setUSDGMD(double USDGMD) {
            this.USDGMD = USDGMD;
        }

        public double getUSDGNF() {
            return USDGNF;
        }

        public void setUSDGNF(double USDGNF) {
            this.USDGNF = USDGNF;
        }

        public double getUSDGTQ() {
            return USDGTQ;
        }

        public void setUSDGTQ(double USDGTQ) {
            this.USDGTQ = USDGTQ;
        }

        public double getUSDGYD() {
            return USDGYD;
        }

        /**
         * Writes into the QuotesBean that the outer model also holds, so any code sharing that
         * reference sees the change at once.
         */
        public void setUSDGYD(double USDGYD) {
            this.USDGYD = USDGYD;
        }

        public double getUSDHKD() {
            return USDHKD;
        }

        public void setUSDHKD(double USDHKD) {
            this.USDHKD = USDHKD;
        }

        public double getUSDHNL() {
            return USDHNL;
        }

        public void setUSDHNL(double USDHNL) {
            this.USDHNL = USDHNL;
        }

        public double getUSDHRK() {
            return USDHRK;
        }

        public void setUSDHRK(double USDHRK) {
            this.USDHRK = USDHRK;
        }

        public double getUSDHTG() {
            return USDHTG;
        }

        public void setUSDHTG(double USDHTG) {
            this.USDHTG = USDHTG;
        }

        public double getUSDHUF() {
            return USDHUF;
        }

        public void setUSDHUF(double USDHUF) {
            this.USDHUF = USDHUF;
        }

        public double getUSDIDR() {
            return USDIDR;
        }

        public void setUSDIDR(double USDIDR) {
            this.USDIDR = USDIDR;
        }

        public double getUSDILS() {
            return USDILS;
        }

        public void setUSDILS(double USDILS) {
            this.USDILS = USDILS;
        }

        public double getUSDIMP() {
            return USDIMP;
        }

        public void setUSDIMP(double USDIMP) {
            this.USDIMP = USDIMP;
        }

        public double getUSDINR() {
            return USDINR;
        }

        public void setUSDINR(double USDINR) {
            this.USDINR = USDINR;
        }

        public double getUSDIQD() {
            return USDIQD;
        }

        public void setUSDIQD(double USDIQD) {
            this.USDIQD = USDIQD;
        }

        public double getUSDIRR() {
            return USDIRR;
        }

        public void setUSDIRR(double USDIRR) {
            this.USDIRR = USDIRR;
        }

        public double getUSDISK() {
            return USDISK;
        }

        public void setUSDISK(double USDISK) {
            this.USDISK = USDISK;
        }

        public double getUSDJEP() {
            return USDJEP;
        }

        public void setUSDJEP(double USDJEP) {
            this.USDJEP = USDJEP;
        }

        public double getUSDJMD() {
            return USDJMD;
        }

        public void setUSDJMD(double USDJMD) {
            this.USDJMD = USDJMD;
        }

        public double getUSDJOD() {
            return USDJOD;
        }

        public void setUSDJOD(double USDJOD) {
            this.USDJOD = USDJOD;
        }

        /**
         * Gson parses the text with double precision, so more than about 17 significant digits are
         * rounded to the nearest double; 1.00000000000000001 reads back as 1.0.
         */
        public double getUSDJPY() {
            return USDJPY;
        }

        public void setUSDJPY(double USDJPY) {
            this.USDJPY = USDJPY;
        }

        public double getUSDKES() {
            return USDKES;
        }

        public void setUSDKES(double USDKES) {
            this.USDKES = USDKES;
        }

        public double getUSDKGS() {
            return USDKGS;
        }

        public void setUSDKGS(double USDKGS) {
            this.USDKGS = USDKGS;
        }

        public double getUSDKHR() {
            return USDKHR;
        }

        public void setUSDKHR(double USDKHR) {
            this.USDKHR = USDKHR;
        }

        public double getUSDKMF() {
            return USDKMF;
        }

        public void setUSDKMF(double USDKMF) {
            this.USDKMF = USDKMF;
        }

        public double getUSDKPW() {
            return USDKPW;
        }

        public void setUSDKPW(double USDKPW) {
            this.USDKPW = USDKPW;
        }

        public double getUSDKRW() {
            return USDKRW;
        }

        public void setUSDKRW(double USDKRW) {
            this.USDKRW = USDKRW;
        }

        public double getUSDKWD() {
            return USDKWD;
        }

        public void setUSDKWD(double USDKWD) {
            this.USDKWD = USDKWD;
        }

        public double getUSDKYD() {
            return USDKYD;
        }

        public void setUSDKYD(double USDKYD) {
            this.USDKYD = USDKYD;
        }

        public double getUSDKZT() {
            return USDKZT;
        }

        public void setUSDKZT(double USDKZT) {
            this.USDKZT = USDKZT;
        }

        public double getUSDLAK() {
            return USDLAK;
        }

        public void setUSDLAK(double USDLAK) {
            this.USDLAK = USDLAK;
        }

        public double getUSDLBP() {
            return USDLBP;
        }

        public void setUSDLBP(double USDLBP) {
            this.USDLBP = USDLBP;
        }

        public double getUSDLKR() {
            return USDLKR;
        }

        public void setUSDLKR(double USDLKR) {
            this.USDLKR = USDLKR;
        }

        /**
         * Whole-number doubles are exact up to 2^53 = 9007199254740992, so a large integral rate
         * keeps every digit here, while the same value in one of the int fields would exceed the
         * int range and fail to parse.
         */
        public double getUSDLRD() {
            return USDLRD;
        }

        public void setUSDLRD(double USDLRD) {
            this.USDLRD = USDLRD;
        }

        public double getUSDLSL() {
            return USDLSL;
        }

        public void setUSDLSL(double USDLSL) {
            this.USDLSL = USDLSL;
        }

        public double getUSDLTL() {
            return USDLTL;
        }

        public void setUSDLTL(double USDLTL) {
            this.USDLTL = USDLTL;
        }

        public double getUSDLVL() {
            return USDLVL;
        }

        public void setUSDLVL(double USDLVL) {
            this.USDLVL = USDLVL;
        }

        public double getUSDLYD() {
            return USDLYD;
        }

        public void setUSDLYD(double USDLYD) {
            this.USDLYD = USDLYD;
        }

        public double getUSDMAD() {
            return USDMAD;
        }

        public void setUSDMAD(double USDMAD) {
            this.USDMAD = USDMAD;
        }

        public double getUSDMDL() {
            return USDMDL;
        }

        public void setUSDMDL(double USDMDL) {
            this.USDMDL = USDMDL;
        }

        public double getUSDMGA() {
            return USDMGA;
        }

        public void setUSDMGA(double USDMGA) {
            this.USDMGA = USDMGA;
        }

        public double getUSDMKD() {
            return USDMKD;
        }

        public void setUSDMKD(double USDMKD) {
            this.USDMKD = USDMKD;
        }

        public double getUSDMMK() {
            return USDMMK;
        }

        public void setUSDMMK(double USDMMK) {
            this.USDMMK = USDMMK;
        }

        public double getUSDMNT() {
            return USDMNT;
        }

        public void setUSDMNT(double USDMNT) {
            this.USDMNT = USDMNT;
        }

        public double getUSDMOP() {
            return USDMOP;
        }

        public void setUSDMOP(double USDMOP) {
            this.USDMOP = USDMOP;
        }

        public double getUSDMRO() {
            return USDMRO;
        }

        public void setUSDMRO(double USDMRO) {
            this.USDMRO = USDMRO;
        }

        /**
         * Gson also accepts a quoted number such as "3.67" for a double field and parses it to
         * 3.67. A non-numeric string such as "abc" makes it throw JsonSyntaxException for the
         * whole response.
         */
        public double getUSDMUR() {
            return USDMUR;
        }

        public void setUSDMUR(double USDMUR) {
            this.USDMUR = USDMUR;
        }

        public double getUSDMVR() {
            return USDMVR;
        }

        public void setUSDMVR(double USDMVR) {
            this.USDMVR = USDMVR;
        }

        public double getUSDMWK() {
            return USDMWK;
        }

        public void setUSDMWK(double USDMWK) {
            this.USDMWK = USDMWK;
        }

        public double getUSDMXN() {
            return USDMXN;
        }

        public void setUSDMXN(double USDMXN) {
            this.USDMXN = USDMXN;
        }

        public double getUSDMYR() {
            return USDMYR;
        }

        public void setUSDMYR(double USDMYR) {
            this.USDMYR = USDMYR;
        }

        public double getUSDMZN() {
            return USDMZN;
        }

        public void setUSDMZN(double USDMZN) {
            this.USDMZN = USDMZN;
        }

        public double getUSDNAD() {
            return USDNAD;
        }

        public void setUSDNAD(double USDNAD) {
            this.USDNAD = USDNAD;
        }

        public double getUSDNGN() {
            return USDNGN;
        }

        public void setUSDNGN(double USDNGN) {
            this.USDNGN = USDNGN;
        }

        public double getUSDNIO() {
            return USDNIO;
        }

        public void setUSDNIO(double USDNIO) {
            this.USDNIO = USDNIO;
        }

        public double getUSDNOK() {
            return USDNOK;
        }

        public void setUSDNOK(double USDNOK) {
            this.USDNOK = USDNOK;
        }

        public double getUSDNPR() {
            return USDNPR;
        }

        public void setUSDNPR(double USDNPR) {
            this.USDNPR = USDNPR;
        }

        public double getUSDNZD() {
            return USDNZD;
        }

        public void setUSDNZD(double USDNZD) {
            this.USDNZD = USDNZD;
        }

        /**
         * No caching or lazy loading: each call reads the field directly, so calls made after a
         * setter see the new value immediately.
         */
        public double getUSDOMR() {
            return USDOMR;
        }

        public void setUSDOMR(double USDOMR) {
            this.USDOMR = USDOMR;
        }

        public double getUSDPAB() {
            return USDPAB;
        }

        public void setUSDPAB(double USDPAB) {
            this.USDPAB = USDPAB;
        }

        public double getUSDPEN() {
            return USDPEN;
        }

        public void setUSDPEN(double USDPEN) {
            this.USDPEN = USDPEN;
        }

        public double getUSDPGK() {
            return USDPGK;
        }

        public void setUSDPGK(double USDPGK) {
            this.USDPGK = USDPGK;
        }

        public double getUSDPHP() {
            return USDPHP;
        }

        public void setUSDPHP(double USDPHP) {
            this.USDPHP = USDPHP;
        }

        public double getUSDPKR() {
            return USDPKR;
        }

        public void setUSDPKR(double USDPKR) {
            this.USDPKR = USDPKR;
        }

        public double getUSDPLN() {
            return USDPLN;
        }

        public void setUSDPLN(double USDPLN) {
            this.USDPLN = USDPLN;
        }

        public double getUSDPYG() {
            return USDPYG;
        }

        public void setUSDPYG(double USDPYG) {
            this.USDPYG = USDPYG;
        }

        public double getUSDQAR() {
            return USDQAR;
        }

        public void setUSDQAR(double USDQAR) {
            this.USDQAR = USDQAR;
        }

        public double getUSDRON() {
            return USDRON;
        }

        public void setUSDRON(double USDRON) {
            this.USDRON = USDRON;
        }

        public double getUSDRSD() {
            return USDRSD;
        }

        public void setUSDRSD(double USDRSD) {
            this.USDRSD = USDRSD;
        }

        public double getUSDRUB() {
            return USDRUB;
        }

        public void setUSDRUB(double USDRUB) {
            this.USDRUB = USDRUB;
        }

        public double getUSDRWF() {
            return USDRWF;
        }

        public void setUSDRWF(double USDRWF) {
            this.USDRWF = USDRWF;
        }

        /**
         * The getter returns a primitive double and cannot be null. The only sign that the key was
         * missing is the default 0.0, which matches a real zero.
         */
        public double getUSDSAR() {
            return USDSAR;
        }

        public void setUSDSAR(double USDSAR) {
            this.USDSAR = USDSAR;
        }

        public double getUSDSBD() {
            return USDSBD;
        }

        public void setUSDSBD(double USDSBD) {
            this.USDSBD = USDSBD;
        }

        public double getUSDSCR() {
            return USDSCR;
        }

        public void setUSDSCR(double USDSCR) {
            this.USDSCR = USDSCR;
        }

        public double getUSDSDG() {
            return USDSDG;
        }

        public void setUSDSDG(double USDSDG) {
            this.USDSDG = USDSDG;
        }

        public double getUSDSEK() {
            return USDSEK;
        }

        public void setUSDSEK(double USDSEK) {
            this.USDSEK = USDSEK;
        }

        public double getUSDSGD() {
            return USDSGD;
        }

        public void setUSDSGD(double USDSGD) {
            this.USDSGD = USDSGD;
        }

        public double getUSDSHP() {
            return USDSHP;
        }

        public void setUSDSHP(double USDSHP) {
            this.USDSHP = USDSHP;
        }

        public double getUSDSLL() {
            return USDSLL;
        }

        public void setUSDSLL(double USDSLL) {
            this.USDSLL = USDSLL;
        }

        public double getUSDSOS() {
            return USDSOS;
        }

        public void setUSDSOS(double USDSOS) {
            this.USDSOS = USDSOS;
        }

        public double getUSDSRD() {
            return USDSRD;
        }

        public void setUSDSRD(double USDSRD) {
            this.USDSRD = USDSRD;
        }

        public double getUSDSTD() {
            return USDSTD;
        }

        public void setUSDSTD(double USDSTD) {
            this.USDSTD = USDSTD;
        }

        public double getUSDSVC() {
            return USDSVC;
        }

        public void setUSDSVC(double USDSVC) {
            this.USDSVC = USDSVC;
        }

        public double getUSDSYP() {
            return USDSYP;
        }

        public void setUSDSYP(double USDSYP) {
            this.USDSYP = USDSYP;
        }

        public double getUSDSZL() {
            return USDSZL;
        }

        public void setUSDSZL(double USDSZL) {
            this.USDSZL = USDSZL;
        }

        /**
         * This getter works only on a QuotesBean instance. Code starting from LocalCurrencyModel
         * must call getQuotes() first and handle its null result, or the chained call throws
         * NullPointerException.
         */
        public double getUSDTHB() {
            return USDTHB;
        }

        public void setUSDTHB(double USDTHB) {
            this.USDTHB = USDTHB;
        }

        public double getUSDTJS() {
            return USDTJS;
        }

        public void setUSDTJS(double USDTJS) {
            this.USDTJS = USDTJS;
        }

        public double getUSDTMT() {
            return USDTMT;
        }

        public void setUSDTMT(double USDTMT) {
            this.USDTMT = USDTMT;
        }

        public double getUSDTND() {
            return USDTND;
        }

        public void setUSDTND(double USDTND) {
            this.USDTND = USDTND;
        }

        public double getUSDTOP() {
            return USDTOP;
        }

        public void setUSDTOP(double USDTOP) {
            this.USDTOP = USDTOP;
        }

        public double getUSDTRY() {
            return USDTRY;
        }

        public void setUSDTRY(double USDTRY) {
            this.USDTRY = USDTRY;
        }

        public double getUSDTTD() {
            return USDTTD;
        }

        public void setUSDTTD(double USDTTD) {
            this.USDTTD = USDTTD;
        }

        public double getUSDTWD() {
            return USDTWD;
        }

        public void setUSDTWD(double USDTWD) {
            this.USDTWD = USDTWD;
        }

        public double getUSDTZS() {
            return USDTZS;
        }

        public void setUSDTZS(double USDTZS) {
            this.USDTZS = USDTZS;
        }

        public double getUSDUAH() {
            return USDUAH;
        }

        public void setUSDUAH(double USDUAH) {
            this.USDUAH = USDUAH;
        }

        public double getUSDUGX() {
            return USDUGX;
        }

        public void setUSDUGX(double USDUGX) {
            this.USDUGX = USDUGX;
        }

        /**
         * Returns int. A response that sends 1 gives 1, and a missing key gives 0. Dividing by
         * that 0 in int arithmetic throws ArithmeticException, unlike the double getters, which
         * yield Infinity.
         */
        public int getUSDUSD() {
            return USDUSD;
        }

        /**
         * Takes int, so the value that default toJson writes back for this key is a whole number,
         * written without a decimal point.
         */
        public void setUSDUSD(int USDUSD) {
            this.USDUSD = USDUSD;
        }

        public double getUSDUYU() {
            return USDUYU;
        }

        public void setUSDUYU(double USDUYU) {
            this.USDUYU = USDUYU;
        }

        public double getUSDUZS() {
            return USDUZS;
        }

        public void setUSDUZS(double USDUZS) {
            this.USDUZS = USDUZS;
        }

        public double getUSDVEF() {
            return USDVEF;
        }

        public void setUSDVEF(double USDVEF) {
            this.USDVEF = USDVEF;
        }

        public double getUSDVND() {
            return USDVND;
        }

        public void setUSDVND(double USDVND) {
            this.USDVND = USDVND;
        }

        public double getUSDVUV() {
            return USDVUV;
        }

        public void setUSDVUV(double USDVUV) {
            this.USDVUV = USDVUV;
        }

        public double getUSDWST() {
            return USDWST;
        }

        public void setUSDWST(double USDWST) {
            this.USDWST = USDWST;
        }

        public double getUSDXAF() {
            return USDXAF;
        }

        public void setUSDXAF(double USDXAF) {
            this.USDXAF = USDXAF;
        }

        public double getUSDXAG() {
            return USDXAG;
        }

        public void setUSDXAG(double USDXAG) {
            this.USDXAG = USDXAG;
        }

        /**
         * A quote of 0.0005 stays 0.0005; double storage does not force a minimum scale or number
         * of decimal places.
         */
        public double getUSDXAU() {
            return USDXAU;
        }

        public void setUSDXAU(double USDXAU) {
            this.USDXAU = USDXAU;
        }

        public double getUSDXCD() {
            return USDXCD;
        }

        public void setUSDXCD(double USDXCD) {
            this.USDXCD = USDXCD;
        }

        public double getUSDXDR() {
            return USDXDR;
        }

        public void setUSDXDR(double USDXDR) {
            this.USDXDR = USDXDR;
        }

        public double getUSDXOF() {
            return USDXOF;
        }

        public void setUSDXOF(double USDXOF) {
            this.USDXOF = USDXOF;
        }

        public double getUSDXPF() {
            return USDXPF;
        }

        public void setUSDXPF(double USDXPF) {
            this.USDXPF = USDXPF;
        }

        public double getUSDYER() {
            return USDYER;
        }

        public void setUSDYER(double USDYER) {
            this.USDYER = USDYER;
        }

        public double getUSDZAR() {
            return USDZAR;
        }

        public void setUSDZAR(double USDZAR) {
            this.USDZAR = USDZAR;
        }

        public double getUSDZMK() {
            return USDZMK;
        }

        public void setUSDZMK(double USDZMK) {
            this.USDZMK = USDZMK;
        }

        public double getUSDZMW() {
            return USDZMW;
        }

        public void setUSDZMW(double USDZMW) {
            this.USDZMW = USDZMW;
        }

        /**
         * Like the other getters, reads only its own field and never falls back to another key or
         * to a computed value when its key was absent.
         */
        public double getUSDZWL() {
            return USDZWL;
        }

        /**
         * Changes only this field; no other rate is recomputed or checked against it, so nothing
         * in this class keeps the quotes consistent with one another after edits.
         */
        public void setUSDZWL(double USDZWL) {
            this.USDZWL = USDZWL;
        }
    }
}
