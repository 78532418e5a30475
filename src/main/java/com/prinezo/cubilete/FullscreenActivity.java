/*
 * Runs a five-dice game for a player count passed in by the launching intent, with one row of die
 * images per player stacked in a scroll view. Each die's face lives in its ImageView tag: "n"
 * before the first roll, a letter a, k, q, j, e or s for a face, and that letter plus "t" while
 * the player holds it. The Roll and Stay handlers share mCurPlayer, mTry and mMaxTry to move play
 * from row to row. Single taps, caught by a GestureDetector fed from dispatchTouchEvent, toggle
 * holds. After the last turn, gameOver ranks every row against arrayWinner and shows the winner's
 * marker, and the next Roll press resets the board.
 */
package com.prinezo.cubilete;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Random;

public class FullscreenActivity extends Activity {

    private static final String TAG = "Cubilete_Board";

    /**
     * mBoard holds one inflated player row per player, in player order. Row index is player number
     * minus one, which every lookup with mCurPlayer-1 or p-1 relies on.
     */
    private ViewGroup mBoard;
    private Button mButtonRoll;
    private Button mButtonStay;
    private TextView mMessage;
    private LinearLayout mMenu;
    private ScrollView mScrollView;

    /**
     * mCurPlayer is 1-based and reaches mPlayers+1 once the last turn ends, which the Roll handler
     * reads as the end of the game. mTry is the number of the next roll in the current turn,
     * starting at 1, and mMaxTry caps it.
     */
    private int mPlayers;
    private int mCurPlayer;
    private int mTry;
    private int mMaxTry;

    private GestureDetector mGestureDetector;

    /**
     * Both are created in onResume and released in onPause, so they are only usable between those
     * calls.
     */
    MediaPlayer mpTag;
    MediaPlayer mpRolling;

    /**
     * One generator is shared by every die roll in getRandomBitmap.
     */
    Random r = new Random();

    // All sorted final rolls, best first
    String[] arrayWinner = {"aaaaa","kkkkk","qqqqq","jjjjj","eeeee",
            "sssss","aaaak","aaaaq","aaaaj","aaaae",
            "aaaas","akkkk","kkkkq","kkkkj","kkkke",
            "kkkks","aqqqq","kqqqq","qqqqj","qqqqe",
            "qqqqs","ajjjj","kjjjj","qjjjj","jjjje",
            "jjjjs","aeeee","keeee","qeeee","jeeee",
            "eeees","assss","kssss","qssss","jssss",
            "essss","aaakk","aaaqq","aaajj","aaaee",
            "aaass","aakkk","kkkqq","kkkjj","kkkee",
            "kkkss","aaqqq","kkqqq","qqqjj","qqqee",
            "qqqss","aajjj","kkjjj","qqjjj","jjjee",
            "jjjss","aaeee","kkeee","qqeee","jjeee",
            "eeess","aasss","kksss","qqsss","jjsss",
            "eesss","akqje","kqjes",

            "aaakq","aaakj","aaake","aaaks","aaaqj",
            "aaaqe","aaaqs","aaaje","aaajs","aaaes",
            "akkkq","akkkj","akkke","akkks","kkkqj",
            "kkkqe","kkkqs","kkkje","kkkjs","kkkes",
            "akqqq","aqqqj","aqqqe","aqqqs","kqqqj",
            "kqqqe","kqqqs","qqqje","qqqjs","qqqes",
            "akjjj","aqjjj","ajjje","ajjjs","kqjjj",
            "kjjje","kjjjs","qjjje","qjjjs","jjjes",
            "akeee","aqeee","ajeee","aeees","kqeee",
            "kjeee","keees","qjeee","qeees","jeees",
            "aksss","aqsss","ajsss","aesss","kqsss",
            "kjsss","kesss","qjsss","qesss","jesss",

            "aakkq","aakkj","aakke","aakks","aakqq",
            "aaqqj","aaqqe","aaqqs","aakjj","aaqjj",
            "aajje","aajjs","aakee","aaqee","aajee",
            "aaees","aakss","aaqss","aajss","aaess",
            "akkqq","kkqqj","kkqqe","kkqqs","akkjj",
            "kkqjj","kkjje","kkjjs","akkee","kkqee",
            "kkjee","kkees","akkss","kkqss","kkjss",
            "kkess","aqqjj","kqqjj","qqjje","qqjjs",
            "aqqee","kqqee","qqjee","qqees","aqqss",
            "kqqss","qqjss","qqess","ajjee","kjjee",
            "qjjee","jjees","ajjss","kjjss","qjjss",
            "jjess","aeess","keess","qeess","jeess",

            "aakqj","aakqe","aakqs","aakje","aakjs",
            "aakes","aaqje","aaqjs","aaqes","aajes",
            "akkqj","akkqe","akkqs","akkje","akkjs",
            "akkes","kkqje","kkqjs","kkqes","kkjes",
            "akqqj","akqqe","akqqs","aqqje","aqqjs",
            "aqqes","kqqje","kqqjs","kqqes","qqjes",
            "akqjj","akjje","akjjs","aqjje","aqjjs",
            "ajjes","kqjje","kqjjs","kjjes","qjjes",
            "akqee","akjee","akees","aqjee","aqees",
            "ajees","kqjee","kqees","kjees","qjees",
            "akqss","akjss","akess","aqjss","aqess",
            "ajess","kqjss","kqess","kjess","qjess",
        "akqjs","akqes","akjes","aqjes"};

    /**
     * mScale stays 1 on screens at least 720 px wide. setScale raises it above 1 on narrower ones,
     * and every die bitmap is then drawn at BITMAP_SIZE/mScale pixels square.
     */
    private float mScale=1.0f;
    private int BITMAP_SIZE = 68;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.board);

        AdBuddiz.setPublisherKey(getString(R.string.AdBuddiz_id));
        AdBuddiz.cacheAds(this);

        AdView mAdView = findViewById(R.id.adView2);
        // setScale must run before any die bitmap is drawn. resetGame, called from onResume after
        // onCreate, is the first code to read mScale.
        setScale();

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle b = getIntent().getExtras();
        // The launching intent must carry "PLAYERS" as a string holding an integer. That count
        // also decides how many rows are built below, while winner keeps ranks in a five-slot
        // array.
        mPlayers = Integer.parseInt(b.getString("PLAYERS"));
        mBoard = findViewById(R.id.frame);
        mScrollView = findViewById(R.id.scrollView);

        mMenu = findViewById(R.id.roll_stay);
        mButtonRoll = findViewById(R.id.roll);
        mButtonStay = findViewById(R.id.stay);
        mMessage = findViewById(R.id.message);

        mButtonRoll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // After the last turn mCurPlayer is mPlayers+1 and the button reads start_over, so
                // this press restarts instead of rolling.
                if(mCurPlayer > mPlayers)
                    resetGame();
                else
                    rollTheDices();
            }
        });

        mButtonStay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The rolls taken so far are mTry-1, and every later player is limited to that
                // many. Stay is only enabled while mTry <= mMaxTry, so this can only keep or lower
                // the limit until resetGame puts it back to 3. Example: player 1 stays after two
                // rolls (mTry is 3), so mMaxTry becomes 2 and player 2's turn ends automatically
                // on the second roll.
                mMaxTry = mTry - 1;
                LinearLayout vPlayer = (LinearLayout)mBoard.getChildAt(mCurPlayer-1);
                TextView tv1 = (TextView) vPlayer.getChildAt(0);
                // Black marks an idle player and yellow the player whose turn it is.
                tv1.setTextColor(Color.parseColor("#000000"));
                mTry = 1;
                mCurPlayer++;
                mButtonStay.setEnabled(false);
                mButtonStay.setBackgroundColor(Color.parseColor("#D8D8D8"));

                // While mCurPlayer is still within range, another row exists to highlight;
                // otherwise every player has played.
                if(mCurPlayer < mPlayers+1){
                    vPlayer = (LinearLayout)mBoard.getChildAt(mCurPlayer-1);
                    tv1 = (TextView) vPlayer.getChildAt(0);
                    tv1.setTextColor(Color.parseColor("#FFFF00"));
                    mButtonRoll.setText(R.string.roll1);
                }
                else{
                    gameOver();
                }
            }
        });

        // Each row is inserted at index i-1, so the board's child order matches player numbers.
        for(int i=1;i <= mPlayers;i++){
            addPlayer(i-1);
        }

        // These are the same starting values resetGame sets, and onResume runs resetGame right
        // after onCreate anyway.
        mCurPlayer = 1;
        mTry = 1;
        mMaxTry = 3;
    }

    /**
     * The scale factor is 720 divided by the display width. For example, a width of 480 gives 1.5,
     * so a 68 px die is drawn at (int)(68/1.5) = 45 px. A width of 720 or more leaves mScale at 1,
     * and the resource is used unscaled.
     */
    private void setScale(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (size.x < 720){
            mScale = 720f/size.x;
            Log.i(TAG, "W " + size.x + " scale " + mScale);
        }
    }

    /**
     * Inflates a row from player_turn and labels it with the 1-based number. mPlayer is the
     * 0-based index, and only the first row starts highlighted.
     */
    private void addPlayer(int mPlayer){

        LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mTurn = (LinearLayout)vi.inflate(R.layout.player_turn, null);

        TextView mText = mTurn.findViewById(R.id.player);
        Log.i(TAG, "Text S " + mText.getTextSize());

        mText.setText("Player " + Integer.toString(mPlayer+1));
        if(mPlayer == 0)
            mText.setTextColor(Color.parseColor("#FFFF00"));

        mBoard.addView(mTurn, mPlayer);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so leaving and returning to the activity starts the game
        // over. It depends on the rows built in onCreate already being on the board.
        resetGame();
        setupGestureDetector();
        // The players are recreated here because onPause releases them.
        mpTag = MediaPlayer.create(this, R.raw.bubble_pop);
        mpRolling = MediaPlayer.create(this, R.raw.roll_dices);

    }

    /**
     * Rerolls every die in the current row whose tag has no "t", so held dice keep their face,
     * then advances mTry. When mTry passes mMaxTry, the turn passes to the next player, or
     * gameOver runs after the last one.
     */
    private void rollTheDices()
    {
        //Roll the dices
        //Check for re-rolling dices
        if(mCurPlayer <= mPlayers)
        {
            mpRolling.start();
            LinearLayout vPlayer = (LinearLayout)mBoard.getChildAt(mCurPlayer-1);
            if(vPlayer != null)
            {
                TextView tv = (TextView) vPlayer.getChildAt(0);
                tv.setTextColor(Color.parseColor("#FFFF00"));

                // Children 1 through count-2 are scanned; child 0 is the name label and the last
                // child is left out. Only exact ImageView instances count as dice.
                for (int i = 1; i < vPlayer.getChildCount()-1; i++) {

                    View v1 = vPlayer.getChildAt(i);
                    if(v1.getClass() == ImageView.class)
                    {
                        ImageView iv = (ImageView) v1;
                        String mtag = iv.getTag().toString();
                        // Blank "n" dice and unheld faces are rolled; held tags such as "at" are
                        // skipped.
                        if (!mtag.toLowerCase().contains("t"))
                            getRandomBitmap(iv);
                    }
                }
                // Example with mMaxTry 3: after rolls one and two mTry is 2 and then 3, so Stay is
                // enabled and the label shows roll2 or roll3. The third roll makes mTry 4, and the
                // turn ends.
                mTry++;
                if(mTry > mMaxTry)
                {
                    tv.setTextColor(Color.parseColor("#000000"));
                    mTry = 1;
                    mCurPlayer++;
                    // The next player's row is highlighted and Stay is greyed out, because a turn
                    // must start with a roll.
                    if(mCurPlayer <= mPlayers){
                        vPlayer = (LinearLayout)mBoard.getChildAt(mCurPlayer-1);
                        TextView tv1 = (TextView) vPlayer.getChildAt(0);
                        tv1.setTextColor(Color.parseColor("#FFFF00"));
                        mButtonRoll.setText(R.string.roll1);
                        mButtonStay.setEnabled(false);
                        mButtonStay.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    }
                    else{
                        gameOver();
                    }
                }
                else{
                    mButtonStay.setEnabled(true);
                    mButtonStay.setBackgroundColor(Color.parseColor("#FFFF00"));
                    if(mTry == 2)
                        mButtonRoll.setText(R.string.roll2);
                    else if(mTry == 3)
                        mButtonRoll.setText(R.string.roll3);
                }
            }
        }
    }

    /**
     * Leaves mCurPlayer at mPlayers+1, so the Roll button, now labelled start_over, calls
     * resetGame on its next press.
     */
    private void gameOver()
    {
        AdBuddiz.showAd(this);
        mButtonRoll.setText(getString(R.string.start_over));
        mButtonStay.setEnabled(false);
        mButtonStay.setBackgroundColor(Color.parseColor("#D8D8D8"));
        mMessage.setText(getString(R.string.game_over));
        this.winner();
    }

    /**
     * Puts every row back to blank "n" dice, hides each winner marker and highlights player 1.
     * mMaxTry returns to 3 because a Stay in the previous game may have lowered it.
     */
    private void resetGame(){

        mButtonRoll.setText(R.string.roll1);
        mMessage.setText("");
        mCurPlayer = 1;
        mMaxTry = 3;
        mTry = 1;
        // A restart in mid-turn (onResume) must not leave Stay on before the first roll.
        mButtonStay.setEnabled(false);
        mButtonStay.setBackgroundColor(Color.parseColor("#D8D8D8"));

        for (int p = 1; p <= mPlayers; p++) {

            LinearLayout vPlayer = (LinearLayout) mBoard.getChildAt(p - 1);

            if (p == 1) {
                TextView tv = (TextView) vPlayer.getChildAt(0);
                tv.setTextColor(Color.parseColor("#FFFF00"));
            }
            else
                ((TextView) vPlayer.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

            // Child 6 is the marker that winner reveals for the best row. It is hidden here before
            // the dice loop reuses iv.
            ImageView iv = (ImageView) vPlayer.getChildAt(6);
            iv.setVisibility(View.INVISIBLE);

            for (int i = 1; i < vPlayer.getChildCount()-1; i++) {

                View v = vPlayer.getChildAt(i);

                if (v.getClass() == ImageView.class) {
                    iv = (ImageView) v;
                    if(mScale > 1){
                        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n);
                        iv.setImageBitmap(Bitmap.createScaledBitmap(mBitmap, (int)(BITMAP_SIZE/mScale), (int)(BITMAP_SIZE/mScale), true));
                    }
                    else
                        iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.n));
                    // Tag "n" has no "t", so the first roll of a turn rerolls all of these.
                    iv.setTag("n");
                }
            }
        }
    }

    /**
     * Taps only act during an active turn after at least one roll (mTry > 1), so blank dice cannot
     * be held.
     */
    private void setupGestureDetector() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Raw coordinates are screen-relative, while iv.getX and getY are relative to the
                // row. The code adds mYPos to line them up vertically but compares x directly.
                float fX = event.getRawX();
                float fY = event.getRawY();
                Log.i(TAG, "x:" + fX + " y:" + fY);

                int mYPos = 0;
                if(mCurPlayer <= mPlayers && mTry > 1)
                {

                    LinearLayout vPlayer = (LinearLayout) mBoard.getChildAt(mCurPlayer - 1);
                    // mYPos is the row height times mCurPlayer, minus the scroll offset. Example:
                    // with rows 100 px tall, player 2 and 30 px scrolled, mYPos is 170, so a 45 px
                    // die at row y 10 is hit when raw y is between 180 and 225.
                    mYPos+= (vPlayer.getHeight()*mCurPlayer) - mScrollView.getScrollY();
                    Log.i(TAG,"Y Scroll " + mScrollView.getScrollY());
                    if(vPlayer != null){
                        for (int i = 1; i < vPlayer.getChildCount()-1; i++) {
                                View v = vPlayer.getChildAt(i);
                            if(v.getClass() == ImageView.class){
                                ImageView iv = (ImageView) v;

                                if(fX >= iv.getX() && fX <= iv.getX() + iv.getWidth() && fY >= ((mYPos + iv.getY())) && fY <= ((mYPos + iv.getY()) + iv.getHeight())) {
                                    // The first die under the tap is toggled, and the search stops
                                    // there.
                                    mpTag.start();
                                    String mtag = iv.getTag().toString();
                                    toggleBitmap(iv, mtag);
                                    return true;
                                }
                            }
                        }

                    }

                }
                // The tap is reported as handled even when it hit no die.
                return true;
            }
        });
    }

    /**
     * The view hierarchy still gets every event, so the buttons keep working. The detector sees
     * each event as well, and its result is what the activity returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return mGestureDetector.onTouchEvent(ev);
    }

    /**
     * Swaps a face tag with its held "t" form and the matching drawable, so "q" becomes "qt" and
     * "qt" becomes "q". The image is scaled the same way as in resetGame.
     */
    private void toggleBitmap(ImageView iv, String tag) {
            int drawable = 0;
            switch (tag) {
                case "st":
                    drawable = R.drawable.s;
                    tag = "s";
                    break;
                case "s":
                    drawable = R.drawable.st;
                    tag = "st";
                    break;
                case "et":
                    drawable = R.drawable.e;
                    tag = "e";
                    break;
                case "e":
                    drawable = R.drawable.et;
                    tag = "et";
                    break;
                case "jt":
                    drawable = R.drawable.j;
                    tag = "j";
                    break;
                case "j":
                    drawable = R.drawable.jt;
                    tag = "jt";
                    break;
                case "qt":
                    drawable = R.drawable.q;
                    tag = "q";
                    break;
                case "q":
                    drawable = R.drawable.qt;
                    tag = "qt";
                    break;
                case "kt":
                    drawable = R.drawable.k;
                    tag = "k";
                    break;
                case "k":
                    drawable = R.drawable.kt;
                    tag = "kt";
                    break;
                case "at":
                    drawable = R.drawable.a;
                    tag = "a";
                    break;
                case "a":
                    drawable = R.drawable.at;
                    tag = "at";
                    break;
            }
            if (mScale > 1) {
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), drawable);
                iv.setImageBitmap(Bitmap.createScaledBitmap(mBitmap, (int) (BITMAP_SIZE / mScale), (int) (BITMAP_SIZE / mScale), true));
            } else
                iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), drawable));
            iv.setTag(tag);

    }

    /**
     * Picks one of six faces with nextInt(6), which yields 0 to 5, and sets the matching drawable
     * and tag. No "t" is added here, so a rolled die always starts unheld.
     */
    private void getRandomBitmap(ImageView iv){

        int drawable;
        String tag;
        int face = r.nextInt(6);
        switch(face){
            case 0:
                drawable = R.drawable.a;
                tag = "a";
                break;
            case 1:
                drawable = R.drawable.s;
                tag = "s";
                break;
            case 2:
                drawable = R.drawable.e;
                tag = "e";
                break;
            case 3:
                drawable = R.drawable.j;
                tag = "j";
                break;
            case 4:
                drawable = R.drawable.q;
                tag = "q";
                break;
            case 5:
                drawable = R.drawable.k;
                tag = "k";
                break;
            default:
                drawable = R.drawable.n;
                tag = "n";
        }
        if (mScale > 1) {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), drawable);
            iv.setImageBitmap(Bitmap.createScaledBitmap(mBitmap, (int) (BITMAP_SIZE / mScale), (int) (BITMAP_SIZE / mScale), true));
        } else
            iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), drawable));
        iv.setTag(tag);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself also feed the detector.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onPause(){
        // Released on every pause, to pair with their creation in onResume.
        mpTag.release();
        mpRolling.release();
        super.onPause();
    }


    /**
     * Builds each row's hand from its dice, with hold marks stripped, sorts it, and takes its
     * 1-based position in arrayWinner as the rank, where lower is better. It then reveals the
     * marker in the best row and returns that player's number.
     */
    private int winner() {

        int mWinner = 0;

        // One slot per player, up to five. 999 is the starting value for a slot whose row finds no
        // rank.
        int[] arrplayer = {999, 999, 999, 999, 999};

        for(int p = 1; p <= mPlayers;p++){

            // Get player and the turn values

            LinearLayout vPlayer = (LinearLayout) mBoard.getChildAt(p - 1);
            String finalroll = "";

            for(int i = 1; i < vPlayer.getChildCount()-1; i++)
            {
                View v = vPlayer.getChildAt(i);
                if(v.getClass() == ImageView.class)
                {
                    ImageView iv = (ImageView) v;
                    // Removing "t" turns held tags such as "kt" back into face letters, so holding
                    // does not change the hand.
                    finalroll = finalroll + iv.getTag().toString().replace("t","");
                }
            }
            String result = "";
            char c,mTag;

            // Sort the final roll by face order a, k, q, j, e, s
            for (int i = 1; i <= 6; i++)
            {
                switch (i)
                {
                    case 1:
                        c = 'a';
                        break;
                    case 2:
                        c = 'k';
                        break;
                    case 3:
                        c = 'q';
                        break;
                    case 4:
                        c = 'j';
                        break;
                    case 5:
                        c = 'e';
                        break;
                    case 6:
                        c = 's';
                        break;
                    default:
                        c = '\0';
                        break;
                }

                // Only the first five characters are read, so each row needs five dice tagged with
                // faces. Example: tags s, at, k, a, q give "sakaq", and the passes for a, k, q, j,
                // e, s rebuild it as "aakqs".
                for (int d = 0; d < 5; d++) {
                    mTag = finalroll.charAt(d);
                    if (c == mTag) {
                        result += c;
                    }
                }
            }

            int mcount = 0;
            for(String s : arrayWinner)
            {
                // mcount is the 1-based position, so "aaaaa" ranks 1 and "kkkkk" ranks 2.
                mcount++;
                if(s.equals(result))
                {
                    arrplayer[p-1]=mcount;
                    Log.i(TAG, Integer.toString(mcount));
                    break;
                }

            }

            // The best rank is recomputed after each player, so after the loop it reflects every
            // row. The strict comparison keeps the lower player number on a tie.
            int mWinPos = arrayWinner.length + 1;
            for(int i=0;i < arrplayer.length;i++)
            {
                if(mWinPos > arrplayer[i])
                {
                    mWinPos = arrplayer[i];
                    mWinner = i+1;
                }
            }
            Log.i(TAG, result);
        }

        // mWinner is 1-based, so its row is child mWinner-1. Child 6 is the marker that resetGame
        // hides.
        ImageView iv =  (ImageView)((LinearLayout) mBoard.getChildAt(mWinner - 1)).getChildAt(6);
        iv.setVisibility(View.VISIBLE);

        Log.i(TAG, "The winner is player " + mWinner);
        return mWinner;

    }

}
