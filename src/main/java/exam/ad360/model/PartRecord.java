package exam.ad360.model;

import java.io.Serializable;

/**
 * Holds nine string parts, each set independently through its own setter. Every part starts null,
 * so callers reading a part must handle null.
 */
public class PartRecord implements Serializable {
    private String part1;
    private String part2;
    private String part3;
    private String part4;
    private String part5;
    private String part6;
    private String part7;
    private String part8;
    private String part9;

    /**
     * The no-argument constructor leaves all nine parts null; fill them through the setters.
     */
    public PartRecord() {
    }

    public String getPart4() {
        return part4;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getPart5() {
        return part5;
    }

    public void setPart2(String part2) {
        this.part2 = part2;
    }

    public String getPart6() {
        return part6;
    }

    public void setPart3(String part3) {
        this.part3 = part3;
    }

    public String getPart7() {
        return part7;
    }

    public void setPart4(String part4) {
        this.part4 = part4;
    }

    public String getPart8() {
        return part8;
    }

    public void setPart5(String part5) {
        this.part5 = part5;
    }

    public String getPart9() {
        return part9;
    }

    public void setPart6(String part6) {
        this.part6 = part6;
    }

    public void setPart7(String part7) {
        this.part7 = part7;
    }

    public void setPart8(String part8) {
        this.part8 = part8;
    }

    public void setPart9(String part9) {
        this.part9 = part9;
    }
}
