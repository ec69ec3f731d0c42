/*
 * Shows a grid of sticker drawables grouped into ten categories and lets the user pick one,
 * handing the choice back through a static field rather than through a result intent. Creation
 * fills the birthday list and shows it first. Each category button then refills that category's
 * list, puts a new adapter over it on the grid and installs an item listener tied to the same
 * list. Picking a cell stores the drawable resource id in stickerAllId, sets RESULT_OK and
 * finishes, so the caller has to read the static field once the result arrives. The back button
 * instead opens EditActivity and finishes without setting a result.
 */
package galmerix.glittereffect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import galmerix.glittereffect.Adapter.StickerAdapter;

/**
 * Serves as both the activity and the single click listener for the back button and the ten
 * category buttons, which onClick tells apart by view id.
 */
public class Select_sticker extends AppCompatActivity implements View.OnClickListener {
    /**
     * Resource id of the last picked sticker. Because it is static, it outlives this activity and
     * is what the caller reads after the result. It stays null until a first pick. Only the item
     * listeners write it, so leaving through the back button keeps whatever value an earlier pick
     * left there.
     */
    public static  Integer stickerAllId;
    /**
     * Grid for the category on screen. Its adapter and its item listener are replaced together on
     * every category switch.
     */
    GridView stickerGrid;
    private ImageView Iv_back_creation;
    /**
     * Category buttons. Each is registered in bindview with this activity's onClick, which picks
     * the category from the button's view id.
     */
    private ImageView birthday, circle, decor, festival, flower, heart, line, love, music, star;
    /**
     * Adapter for the category on screen. A new one is built on each switch, so nothing from the
     * previous category's adapter is reused.
     */
    private StickerAdapter stickerAdapter;
    /**
     * One list of drawable ids per category, each null until its filling method runs; only the
     * birthday list is filled at creation. Each fill assigns a fresh ArrayList, so tapping a
     * category again gives the grid a new list instead of appending a second copy of every id.
     */
    ArrayList<Integer> birthdayStickers, circleStickers, decorStickers, festivalStickers, flowerStickers, heartStickers, lineStickers, loveStickers, musicStickers, starStickers;

    /**
     * Sets up the screen with birthday as the default category, using the same fill, adapter and
     * listener steps as a category tap in onClick.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_sticker);
        // Views must be bound first; otherwise stickerGrid is still null when the adapter is set
        // below.
        bindview();
        // The list must be filled before the adapter is built on it; with these two steps swapped
        // the adapter would receive null.
        birthday_s();
        stickerAdapter = new StickerAdapter(Select_sticker.this, birthdayStickers);
        stickerGrid.setAdapter(stickerAdapter);
        // Without this call the grid would show stickers but ignore taps, since nothing else sets
        // an item listener during creation.
        birthday_f();
    }

    /**
     * Looks up the grid and the eleven image buttons in activity_select_sticker and registers this
     * activity as each button's click listener. An id missing from that layout makes findViewById
     * return null, and the setOnClickListener call right after it then throws.
     */
    public void bindview() {
        stickerGrid = findViewById(R.id.sticker_grid);
        Iv_back_creation = findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(this);
        birthday = findViewById(R.id.birthday);
        birthday.setOnClickListener(this);
        circle = findViewById(R.id.circle);
        circle.setOnClickListener(this);
        decor = findViewById(R.id.decor);
        decor.setOnClickListener(this);
        festival = findViewById(R.id.festival);
        festival.setOnClickListener(this);
        flower = findViewById(R.id.flower);
        flower.setOnClickListener(this);
        // The heart button's id is Heart with a capital letter, and the matching case in onClick
        // has to use that same id or heart taps fall through the switch.
        heart = findViewById(R.id.Heart);
        heart.setOnClickListener(this);
        line = findViewById(R.id.line);
        line.setOnClickListener(this);
        love = findViewById(R.id.love);
        love.setOnClickListener(this);
        music = findViewById(R.id.music);
        music.setOnClickListener(this);
        star = findViewById(R.id.star);
        star.setOnClickListener(this);

    }

    /**
     * Routes button taps by view id. Back leaves the screen, and each category case repeats the
     * same steps: fill the list, build an adapter, set it on the grid, then install the item
     * listener. The listener has to change along with the adapter because each one indexes its own
     * category list. If the music listener were left in place after switching to decor, a tap on
     * cell 20 would call get(20) on the twelve-item music list and throw.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Opens EditActivity as a new activity and closes this one. No setResult call happens
            // on this path, so an activity waiting for a result here gets the default
            // RESULT_CANCELED and stickerAllId keeps its old value.
            case R.id.Iv_back_creation:
                Intent intent = new Intent(Select_sticker.this, EditActivity.class);
                startActivity(intent);
                finish();
                break;

            // Repeats the creation steps, so the user can return to birthday after viewing another
            // category.
            case R.id.birthday:
                birthday_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, birthdayStickers);
                stickerGrid.setAdapter(stickerAdapter);
                birthday_f();
                break;

            // Circle category: 17 stickers at grid positions 0 to 16.
            case R.id.circle:
                circle_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, circleStickers);
                stickerGrid.setAdapter(stickerAdapter);
                circle_f();
                break;

            // Decor category: 53 stickers at positions 0 to 52, the longest list here.
            case R.id.decor:
                decor_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, decorStickers);
                stickerGrid.setAdapter(stickerAdapter);
                decor_f();
                break;

            // Festival category: 14 stickers at positions 0 to 13.
            case R.id.festival:
                festival_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, festivalStickers);
                stickerGrid.setAdapter(stickerAdapter);
                festival_f();
                break;

            // Flower category: 19 stickers at positions 0 to 18.
            case R.id.flower:
                flower_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, flowerStickers);
                stickerGrid.setAdapter(stickerAdapter);
                flower_f();
                break;

            // Heart category: 48 stickers at positions 0 to 47.
            case R.id.Heart:
                heart_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, heartStickers);
                stickerGrid.setAdapter(stickerAdapter);
                heart_f();
                break;

            // Line category: 15 stickers at positions 0 to 14.
            case R.id.line:
                line_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, lineStickers);
                stickerGrid.setAdapter(stickerAdapter);
                line_f();
                break;

            // Love category: 47 stickers at positions 0 to 46.
            case R.id.love:
                love_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, loveStickers);
                stickerGrid.setAdapter(stickerAdapter);
                love_f();
                break;

            // Music category: 12 stickers at positions 0 to 11, the shortest list here.
            case R.id.music:
                music_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, musicStickers);
                stickerGrid.setAdapter(stickerAdapter);
                music_f();
                break;

            // Star category: 14 stickers at positions 0 to 13.
            case R.id.star:
                star_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, starStickers);
                stickerGrid.setAdapter(stickerAdapter);
                star_f();
                break;
        }
    }

    /**
     * Installs the item listener for the birthday grid. The position the grid reports indexes
     * straight into birthdayStickers, so position 0 yields R.drawable.birth_1 and position 25
     * yields birth_26.
     */
    private void birthday_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                // The field is read at click time, not when the listener is installed. This works
                // because only birthday_s reassigns birthdayStickers, and it always runs just
                // before this listener is installed.
                stickerAllId = birthdayStickers.get(position);
                // No data intent is attached, so the chosen id travels only through the static
                // field, which is written on the line above before finish hands control back to
                // the caller.
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Same pattern for circles: position p maps to circle_(p+1), so position 16 gives circle_17.
     */
    private void circle_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = circleStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Decor listener: position p maps to deco_(p+1), so position 52 gives deco_53.
     */
    private void decor_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = decorStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Festival listener: position p maps to festi_(p+1), so position 13 gives festi_14.
     */
    private void festival_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = festivalStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Flower listener: position p maps to flower_(p+1), so position 18 gives flower_19.
     */
    private void flower_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = flowerStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Heart listener: position p maps to heart_(p+1), so position 47 gives heart_48.
     */
    private void heart_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = heartStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Line listener: position p maps to line_(p+1), so position 14 gives line_15.
     */
    private void line_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = lineStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Love listener: position p maps to love_(p+1), so position 46 gives love_47.
     */
    private void love_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = loveStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Music listener: position p maps to music_(p+1), so position 11 gives music_12.
     */
    private void music_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = musicStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }

    /**
     * Star listener: position p maps to stars_(p+1), so position 13 gives stars_14.
     */
    private void star_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                stickerAllId = starStickers.get(position);
                setResult(RESULT_OK);
                finish();

            }

        });
    }


    /**
     * Builds the birthday list of 26 drawable ids. The order of these adds is the order of the
     * grid cells and the index the birthday listener reads, so moving a line changes which sticker
     * each cell returns.
     */
    public void birthday_s() {
        birthdayStickers = new ArrayList<>();
        birthdayStickers.add(R.drawable.birth_1);
        birthdayStickers.add(R.drawable.birth_2);
        birthdayStickers.add(R.drawable.birth_3);
        birthdayStickers.add(R.drawable.birth_4);
        birthdayStickers.add(R.drawable.birth_5);
        birthdayStickers.add(R.drawable.birth_6);
        birthdayStickers.add(R.drawable.birth_7);
        birthdayStickers.add(R.drawable.birth_8);
        birthdayStickers.add(R.drawable.birth_9);
        birthdayStickers.add(R.drawable.birth_10);
        birthdayStickers.add(R.drawable.birth_11);
        birthdayStickers.add(R.drawable.birth_12);
        birthdayStickers.add(R.drawable.birth_13);
        birthdayStickers.add(R.drawable.birth_14);
        birthdayStickers.add(R.drawable.birth_15);
        birthdayStickers.add(R.drawable.birth_16);
        birthdayStickers.add(R.drawable.birth_17);
        birthdayStickers.add(R.drawable.birth_18);
        birthdayStickers.add(R.drawable.birth_19);
        birthdayStickers.add(R.drawable.birth_20);
        birthdayStickers.add(R.drawable.birth_21);
        birthdayStickers.add(R.drawable.birth_22);
        birthdayStickers.add(R.drawable.birth_23);
        birthdayStickers.add(R.drawable.birth_24);
        birthdayStickers.add(R.drawable.birth_25);
        birthdayStickers.add(R.drawable.birth_26);
    }

    /**
     * Builds the circle list of 17 drawable ids, in grid order.
     */
    public void circle_s() {
        circleStickers = new ArrayList<>();
        circleStickers.add(R.drawable.circle_1);
        circleStickers.add(R.drawable.circle_2);
        circleStickers.add(R.drawable.circle_3);
        circleStickers.add(R.drawable.circle_4);
        circleStickers.add(R.drawable.circle_5);
        circleStickers.add(R.drawable.circle_6);
        circleStickers.add(R.drawable.circle_7);
        circleStickers.add(R.drawable.circle_8);
        circleStickers.add(R.drawable.circle_9);
        circleStickers.add(R.drawable.circle_10);
        circleStickers.add(R.drawable.circle_11);
        circleStickers.add(R.drawable.circle_12);
        circleStickers.add(R.drawable.circle_13);
        circleStickers.add(R.drawable.circle_14);
        circleStickers.add(R.drawable.circle_15);
        circleStickers.add(R.drawable.circle_16);
        circleStickers.add(R.drawable.circle_17);
    }

    /**
     * Builds the decor list of 53 drawable ids, in grid order. These drawables use the deco
     * prefix.
     */
    public void decor_s() {
        decorStickers = new ArrayList<>();
        decorStickers.add(R.drawable.deco_1);
        decorStickers.add(R.drawable.deco_2);
        decorStickers.add(R.drawable.deco_3);
        decorStickers.add(R.drawable.deco_4);
        decorStickers.add(R.drawable.deco_5);
        decorStickers.add(R.drawable.deco_6);
        decorStickers.add(R.drawable.deco_7);
        decorStickers.add(R.drawable.deco_8);
        decorStickers.add(R.drawable.deco_9);
        decorStickers.add(R.drawable.deco_10);
        decorStickers.add(R.drawable.deco_11);
        decorStickers.add(R.drawable.deco_12);
        decorStickers.add(R.drawable.deco_13);
        decorStickers.add(R.drawable.deco_14);
        decorStickers.add(R.drawable.deco_15);
        decorStickers.add(R.drawable.deco_16);
        decorStickers.add(R.drawable.deco_17);
        decorStickers.add(R.drawable.deco_18);
        decorStickers.add(R.drawable.deco_19);
        decorStickers.add(R.drawable.deco_20);
        decorStickers.add(R.drawable.deco_21);
        decorStickers.add(R.drawable.deco_22);
        decorStickers.add(R.drawable.deco_23);
        decorStickers.add(R.drawable.deco_24);
        decorStickers.add(R.drawable.deco_25);
        decorStickers.add(R.drawable.deco_26);
        decorStickers.add(R.drawable.deco_27);
        decorStickers.add(R.drawable.deco_28);
        decorStickers.add(R.drawable.deco_29);
        decorStickers.add(R.drawable.deco_30);
        decorStickers.add(R.drawable.deco_31);
        decorStickers.add(R.drawable.deco_32);
        decorStickers.add(R.drawable.deco_33);
        decorStickers.add(R.drawable.deco_34);
        decorStickers.add(R.drawable.deco_35);
        decorStickers.add(R.drawable.deco_36);
        decorStickers.add(R.drawable.deco_37);
        decorStickers.add(R.drawable.deco_38);
        decorStickers.add(R.drawable.deco_39);
        decorStickers.add(R.drawable.deco_40);
        decorStickers.add(R.drawable.deco_41);
        decorStickers.add(R.drawable.deco_42);
        decorStickers.add(R.drawable.deco_43);
        decorStickers.add(R.drawable.deco_44);
        decorStickers.add(R.drawable.deco_45);
        decorStickers.add(R.drawable.deco_46);
        decorStickers.add(R.drawable.deco_47);
        decorStickers.add(R.drawable.deco_48);
        decorStickers.add(R.drawable.deco_49);
        decorStickers.add(R.drawable.deco_50);
        decorStickers.add(R.drawable.deco_51);
        decorStickers.add(R.drawable.deco_52);
        decorStickers.add(R.drawable.deco_53);
    }

    /**
     * Builds the festival list of 14 drawable ids, in grid order. These drawables use the festi
     * prefix.
     */
    public void festival_s() {
        festivalStickers = new ArrayList<>();
        festivalStickers.add(R.drawable.festi_1);
        festivalStickers.add(R.drawable.festi_2);
        festivalStickers.add(R.drawable.festi_3);
        festivalStickers.add(R.drawable.festi_4);
        festivalStickers.add(R.drawable.festi_5);
        festivalStickers.add(R.drawable.festi_6);
        festivalStickers.add(R.drawable.festi_7);
        festivalStickers.add(R.drawable.festi_8);
        festivalStickers.add(R.drawable.festi_9);
        festivalStickers.add(R.drawable.festi_10);
        festivalStickers.add(R.drawable.festi_11);
        festivalStickers.add(R.drawable.festi_12);
        festivalStickers.add(R.drawable.festi_13);
        festivalStickers.add(R.drawable.festi_14);
    }

    /**
     * Builds the flower list of 19 drawable ids, in grid order.
     */
    public void flower_s() {
        flowerStickers = new ArrayList<>();
        flowerStickers.add(R.drawable.flower_1);
        flowerStickers.add(R.drawable.flower_2);
        flowerStickers.add(R.drawable.flower_3);
        flowerStickers.add(R.drawable.flower_4);
        flowerStickers.add(R.drawable.flower_5);
        flowerStickers.add(R.drawable.flower_6);
        flowerStickers.add(R.drawable.flower_7);
        flowerStickers.add(R.drawable.flower_8);
        flowerStickers.add(R.drawable.flower_9);
        flowerStickers.add(R.drawable.flower_10);
        flowerStickers.add(R.drawable.flower_11);
        flowerStickers.add(R.drawable.flower_12);
        flowerStickers.add(R.drawable.flower_13);
        flowerStickers.add(R.drawable.flower_14);
        flowerStickers.add(R.drawable.flower_15);
        flowerStickers.add(R.drawable.flower_16);
        flowerStickers.add(R.drawable.flower_17);
        flowerStickers.add(R.drawable.flower_18);
        flowerStickers.add(R.drawable.flower_19);
    }

    /**
     * Builds the heart list of 48 drawable ids, in grid order.
     */
    public void heart_s() {
        heartStickers = new ArrayList<>();
        heartStickers.add(R.drawable.heart_1);
        heartStickers.add(R.drawable.heart_2);
        heartStickers.add(R.drawable.heart_3);
        heartStickers.add(R.drawable.heart_4);
        heartStickers.add(R.drawable.heart_5);
        heartStickers.add(R.drawable.heart_6);
        heartStickers.add(R.drawable.heart_7);
        heartStickers.add(R.drawable.heart_8);
        heartStickers.add(R.drawable.heart_9);
        heartStickers.add(R.drawable.heart_10);
        heartStickers.add(R.drawable.heart_11);
        heartStickers.add(R.drawable.heart_12);
        heartStickers.add(R.drawable.heart_13);
        heartStickers.add(R.drawable.heart_14);
        heartStickers.add(R.drawable.heart_15);
        heartStickers.add(R.drawable.heart_16);
        heartStickers.add(R.drawable.heart_17);
        heartStickers.add(R.drawable.heart_18);
        heartStickers.add(R.drawable.heart_19);
        heartStickers.add(R.drawable.heart_20);
        heartStickers.add(R.drawable.heart_21);
        heartStickers.add(R.drawable.heart_22);
        heartStickers.add(R.drawable.heart_23);
        heartStickers.add(R.drawable.heart_24);
        heartStickers.add(R.drawable.heart_25);
        heartStickers.add(R.drawable.heart_26);
        heartStickers.add(R.drawable.heart_27);
        heartStickers.add(R.drawable.heart_28);
        heartStickers.add(R.drawable.heart_29);
        heartStickers.add(R.drawable.heart_30);
        heartStickers.add(R.drawable.heart_31);
        heartStickers.add(R.drawable.heart_32);
        heartStickers.add(R.drawable.heart_33);
        heartStickers.add(R.drawable.heart_34);
        heartStickers.add(R.drawable.heart_35);
        heartStickers.add(R.drawable.heart_36);
        heartStickers.add(R.drawable.heart_37);
        heartStickers.add(R.drawable.heart_38);
        heartStickers.add(R.drawable.heart_39);
        heartStickers.add(R.drawable.heart_40);
        heartStickers.add(R.drawable.heart_41);
        heartStickers.add(R.drawable.heart_42);
        heartStickers.add(R.drawable.heart_43);
        heartStickers.add(R.drawable.heart_44);
        heartStickers.add(R.drawable.heart_45);
        heartStickers.add(R.drawable.heart_46);
        heartStickers.add(R.drawable.heart_47);
        heartStickers.add(R.drawable.heart_48);
    }

    /**
     * Builds the line list of 15 drawable ids, in grid order.
     */
    public void line_s() {
        lineStickers = new ArrayList<>();
        lineStickers.add(R.drawable.line_1);
        lineStickers.add(R.drawable.line_2);
        lineStickers.add(R.drawable.line_3);
        lineStickers.add(R.drawable.line_4);
        lineStickers.add(R.drawable.line_5);
        lineStickers.add(R.drawable.line_6);
        lineStickers.add(R.drawable.line_7);
        lineStickers.add(R.drawable.line_8);
        lineStickers.add(R.drawable.line_9);
        lineStickers.add(R.drawable.line_10);
        lineStickers.add(R.drawable.line_11);
        lineStickers.add(R.drawable.line_12);
        lineStickers.add(R.drawable.line_13);
        lineStickers.add(R.drawable.line_14);
        lineStickers.add(R.drawable.line_15);
    }

    /**
     * Builds the love list of 47 drawable ids, in grid order.
     */
    public void love_s() {
        loveStickers = new ArrayList<>();
        loveStickers.add(R.drawable.love_1);
        loveStickers.add(R.drawable.love_2);
        loveStickers.add(R.drawable.love_3);
        loveStickers.add(R.drawable.love_4);
        loveStickers.add(R.drawable.love_5);
        loveStickers.add(R.drawable.love_6);
        loveStickers.add(R.drawable.love_7);
        loveStickers.add(R.drawable.love_8);
        loveStickers.add(R.drawable.love_9);
        loveStickers.add(R.drawable.love_10);
        loveStickers.add(R.drawable.love_11);
        loveStickers.add(R.drawable.love_12);
        loveStickers.add(R.drawable.love_13);
        loveStickers.add(R.drawable.love_14);
        loveStickers.add(R.drawable.love_15);
        loveStickers.add(R.drawable.love_16);
        loveStickers.add(R.drawable.love_17);
        loveStickers.add(R.drawable.love_18);
        loveStickers.add(R.drawable.love_19);
        loveStickers.add(R.drawable.love_20);
        loveStickers.add(R.drawable.love_21);
        loveStickers.add(R.drawable.love_22);
        loveStickers.add(R.drawable.love_23);
        loveStickers.add(R.drawable.love_24);
        loveStickers.add(R.drawable.love_25);
        loveStickers.add(R.drawable.love_26);
        loveStickers.add(R.drawable.love_27);
        loveStickers.add(R.drawable.love_28);
        loveStickers.add(R.drawable.love_29);
        loveStickers.add(R.drawable.love_30);
        loveStickers.add(R.drawable.love_31);
        loveStickers.add(R.drawable.love_32);
        loveStickers.add(R.drawable.love_33);
        loveStickers.add(R.drawable.love_34);
        loveStickers.add(R.drawable.love_35);
        loveStickers.add(R.drawable.love_36);
        loveStickers.add(R.drawable.love_37);
        loveStickers.add(R.drawable.love_38);
        loveStickers.add(R.drawable.love_39);
        loveStickers.add(R.drawable.love_40);
        loveStickers.add(R.drawable.love_41);
        loveStickers.add(R.drawable.love_42);
        loveStickers.add(R.drawable.love_43);
        loveStickers.add(R.drawable.love_44);
        loveStickers.add(R.drawable.love_45);
        loveStickers.add(R.drawable.love_46);
        loveStickers.add(R.drawable.love_47);
    }

    /**
     * Builds the music list of 12 drawable ids, in grid order.
     */
    public void music_s() {
        musicStickers = new ArrayList<>();
        musicStickers.add(R.drawable.music_1);
        musicStickers.add(R.drawable.music_2);
        musicStickers.add(R.drawable.music_3);
        musicStickers.add(R.drawable.music_4);
        musicStickers.add(R.drawable.music_5);
        musicStickers.add(R.drawable.music_6);
        musicStickers.add(R.drawable.music_7);
        musicStickers.add(R.drawable.music_8);
        musicStickers.add(R.drawable.music_9);
        musicStickers.add(R.drawable.music_10);
        musicStickers.add(R.drawable.music_11);
        musicStickers.add(R.drawable.music_12);
    }

    /**
     * Builds the star list of 14 drawable ids, in grid order. These drawables use the stars
     * prefix.
     */
    public void star_s() {
        starStickers = new ArrayList<>();
        starStickers.add(R.drawable.stars_1);
        starStickers.add(R.drawable.stars_2);
        starStickers.add(R.drawable.stars_3);
        starStickers.add(R.drawable.stars_4);
        starStickers.add(R.drawable.stars_5);
        starStickers.add(R.drawable.stars_6);
        starStickers.add(R.drawable.stars_7);
        starStickers.add(R.drawable.stars_8);
        starStickers.add(R.drawable.stars_9);
        starStickers.add(R.drawable.stars_10);
        starStickers.add(R.drawable.stars_11);
        starStickers.add(R.drawable.stars_12);
        starStickers.add(R.drawable.stars_13);
        starStickers.add(R.drawable.stars_14);
    }
}
