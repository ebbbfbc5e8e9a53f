package org.privorio.gamingcheats;

public final class BuildConfig {
    public final static boolean DEBUG = true;
    private String trollvar1, trollvar2;
    private int trollvar3, trollvar4;
    private double trollvar5, trollvar6;

    public BuildConfig() {
        super();
        Troll();
    }

    public String Troll()
    {
        trollvar1 = "We Always ";
        trollvar2 = "Win: ";
        trollvar3 = 1;
        trollvar4 = 20000;
        trollvar5 = 4.5;
        trollvar6 = 5.8;
        String prefix = trollvar1.concat(trollvar2);
        int sum = trollvar3 + trollvar4;
        double difference = trollvar6 - trollvar5;
        double total = sum + difference;
        return prefix.concat(String.valueOf(total));
    }
}
