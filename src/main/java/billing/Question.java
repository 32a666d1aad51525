package billing;

/**
 * One question of a JSON data file; Gson fills the fields from the keys of the same names.
 */
public class Question {
    public String text;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String correctAnswer;
    public String extra;
}
