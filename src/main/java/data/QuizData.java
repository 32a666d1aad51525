package data;

import com.fenrivan.prepmathstrivia.R;

import images.WheelImages;

/**
 * The current quiz's questions as parallel arrays, filled by QuizActivity from the JSON asset,
 * and the image tables the quiz screen shows.
 */
public final class QuizData {
    public static int[] questionOrder;
    public static String[] questionText;
    public static String[] optionA;
    public static String[] optionB;
    public static String[] optionC;
    public static String[] optionD;
    public static String[] correctAnswers;
    public static String[] extras;

    // One image per question of data00.json, in the same order.
    public static final int[] questionImages = {
            R.drawable.question00, R.drawable.question01, R.drawable.question02, R.drawable.question03,
            R.drawable.question04, R.drawable.question05, R.drawable.question06, R.drawable.question07,
            R.drawable.question08, R.drawable.question09, R.drawable.question10, R.drawable.question11,
            R.drawable.question12, R.drawable.question13, R.drawable.question14, R.drawable.question15,
            R.drawable.question16, R.drawable.question17, R.drawable.question18, R.drawable.question19,
            R.drawable.question20, R.drawable.question21, R.drawable.question22, R.drawable.question23,
            R.drawable.question24, R.drawable.question25, R.drawable.question26, R.drawable.question27,
            R.drawable.question28, R.drawable.question29
    };

    // The main menu's category images, indexed by the wheel number.
    public static final int[] categoryImages = WheelImages.CATEGORY_IMAGES;

    // [2] is a strike taken, [3] an empty strike slot.
    public static final int[] strikeImages = {R.drawable.strike_empty, R.drawable.strike_empty, R.drawable.strike_taken, R.drawable.strike_empty};

    // Built-in questions for when no JSON data is used; there are none.
    public static int[] fallbackOrder = new int[0];
    public static String[] fallbackQuestions = new String[0];
    public static String[] fallbackAnswers = new String[0];
    public static String[] fallbackOptions = new String[0];
}
