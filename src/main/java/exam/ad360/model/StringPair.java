/*
 * Holds two independent strings, first and second, which start as null and are written and read
 * separately through their accessors.
 */
package exam.ad360.model;

import java.io.Serializable;

/**
 * Simple class to Store a pair of String.
 */
public class StringPair implements Serializable {
    /**
     * Neither setter validates its input, so a null value is stored as given.
     */
    private String first;
    private String second;

    public StringPair() {

    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
