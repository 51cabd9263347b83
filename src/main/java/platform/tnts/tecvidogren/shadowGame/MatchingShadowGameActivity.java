/*
 * Runs a shadow-matching game in which four items are placed on greyed drop targets and the player
 * drags each one onto its matching shadow. setupRound shuffles the pool, assigns four items to the
 * targets and their animation views, and then shuffles the presentation order. revealTargets shows
 * the targets one by one and calls showNextItem, which offers one item as the drag image. A
 * correct drop plays that target's animation through animateAnimal, and flyOut slides it off
 * screen and then either presents the next item or starts a new round after the fourth match.
 * itemIndex, targetIndex, firstRound, paused and a single main-looper handler hold the shared
 * state between these steps.
 */
package platform.tnts.tecvidogren.shadowGame;

import android.content.ClipDescription;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import effects.ParticleEmitter;
import helpers.AppState;
import helpers.MusicPlayer;
import helpers.PrefStore;
import helpers.SoundPlayer;
import models.ShadowItem;
import utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;

public class MatchingShadowGameActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    /**
     * The four items of the current round, indexed by itemIndex. setupRound fills it in target
     * order and then shuffles it, so the order of presentation differs from the order of the
     * targets.
     */
    ArrayList<ShadowItem> shownItems;
    /**
     * The whole pool, built by loadItems. It is shuffled each round and its first four entries
     * become shownItems, so it must hold at least four items or setupRound throws.
     */
    ArrayList<ShadowItem> allItems;
    com.airbnb.lottie.LottieAnimationView animalAnimation1, animalAnimation2, animalAnimation3, animalAnimation4;
    android.widget.ImageView dragImage, dropTarget1, dropTarget2, dropTarget3, dropTarget4, hintHand;
    /**
     * The position in dropTargets of the next target to reveal. It walks from 0 to 3 during
     * revealTargets and is reset to 0 once all four are shown.
     */
    int targetIndex = 0;
    /**
     * True until the first item's pop-in ends. Only that first item gets the hint hand.
     */
    boolean firstRound;
    /**
     * Both the number of correct drops in this round and the index of the item being presented.
     * ACTION_DROP increments it, flyOut compares it with 4, and setupRound resets it.
     */
    int itemIndex = 0;

    /**
     * Holds the targets in the order ob1 to ob4, and revealTargets shows them in this order.
     */
    public ImageView[] dropTargets;

    /**
     * Runs every delayed game step on the main thread. onDestroy removes all of its callbacks so
     * that no pending step touches views after the activity is gone.
     */
    public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    SoundPlayer soundPlayer;
    MusicPlayer musicPlayer;
    /**
     * The view carried as the drag's local state, cached here because all four target listeners
     * share it.
     */
    public android.view.View draggedView;
    private PrefStore prefs;
    /**
     * Set by onPause, onStop and onBackPressed and cleared by onResume. It silences most sound
     * effects, while the reveal and presentation steps keep running.
     */
    public boolean paused = false;

    /**
     * Recreates both lists, so calling it again drops any earlier round's items. Each item's
     * drawable id also serves as its matching key, because setupRound and showNextItem turn it
     * into the tag strings compared on drop.
     */
    private void loadItems() {
        shownItems = new ArrayList<>();
        allItems = new ArrayList<>();

        allItems.clear();

        // Each item: image, Lottie animation, exit direction and sound
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif1, "sea_animal/sc1.json","up",platform.tnts.tecvidogren.R.raw.elif1));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif2, "sea_animal/sc3.json","right",platform.tnts.tecvidogren.R.raw.elif2));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif3, "sea_animal/sc4.json","down",platform.tnts.tecvidogren.R.raw.elif3));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif4, "sea_animal/sc5.json","up",platform.tnts.tecvidogren.R.raw.elif4));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif5, "sea_animal/sc6.json","down",platform.tnts.tecvidogren.R.raw.elif5));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif6, "sea_animal/sc7.json","left",platform.tnts.tecvidogren.R.raw.elif6));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif7, "sea_animal/sc8.json","up",platform.tnts.tecvidogren.R.raw.elif7));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif8, "sea_animal/sc9.json","right",platform.tnts.tecvidogren.R.raw.elif8));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif9, "sea_animal/sc10.json","up",platform.tnts.tecvidogren.R.raw.elif9));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif10, "sea_animal/sc11.json","left",platform.tnts.tecvidogren.R.raw.elif10));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif11, "sea_animal/sc12.json","right",platform.tnts.tecvidogren.R.raw.elif11));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif12, "sea_animal/sc13.json","up",platform.tnts.tecvidogren.R.raw.elif12));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif13, "sea_animal/sc14.json","left",platform.tnts.tecvidogren.R.raw.elif13));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif14, "sea_animal/sc1.json","up",platform.tnts.tecvidogren.R.raw.elif14));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif15, "sea_animal/sc3.json","right",platform.tnts.tecvidogren.R.raw.elif15));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif16, "sea_animal/sc4.json","down",platform.tnts.tecvidogren.R.raw.elif16));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif17, "sea_animal/sc5.json","up",platform.tnts.tecvidogren.R.raw.elif17));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif18, "sea_animal/sc6.json","down",platform.tnts.tecvidogren.R.raw.elif18));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif19, "sea_animal/sc7.json","left",platform.tnts.tecvidogren.R.raw.elif19));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif20, "sea_animal/sc8.json","up",platform.tnts.tecvidogren.R.raw.elif20));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif21, "sea_animal/sc9.json","right",platform.tnts.tecvidogren.R.raw.elif21));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif22, "sea_animal/sc10.json","up",platform.tnts.tecvidogren.R.raw.elif22));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif23, "sea_animal/sc11.json","left",platform.tnts.tecvidogren.R.raw.elif23));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif24, "sea_animal/sc12.json","right",platform.tnts.tecvidogren.R.raw.elif24));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif25, "sea_animal/sc13.json","up",platform.tnts.tecvidogren.R.raw.elif25));

        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif27, "sea_animal/sc14.json","left",platform.tnts.tecvidogren.R.raw.elif27));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif28, "sea_animal/sc1.json","left",platform.tnts.tecvidogren.R.raw.elif28));
        allItems.add(new ShadowItem(platform.tnts.tecvidogren.R.drawable.elif29, "sea_animal/sc3.json","left",platform.tnts.tecvidogren.R.raw.elif29));
    }

    /**
     * Must run after setContentView and before setupRound, which uses every field set here.
     */
    private void bindViews() {
        // Find views manually
        dragImage = findViewById(platform.tnts.tecvidogren.R.id.dragItem);
        dropTarget1 = (findViewById(platform.tnts.tecvidogren.R.id.ob1));
        dropTarget2 = (findViewById(platform.tnts.tecvidogren.R.id.ob2));
        dropTarget3 = (findViewById(platform.tnts.tecvidogren.R.id.ob3));
        dropTarget4 = (findViewById(platform.tnts.tecvidogren.R.id.ob4));
        hintHand = (findViewById((platform.tnts.tecvidogren.R.id.hintHand)));

        animalAnimation1 = findViewById(platform.tnts.tecvidogren.R.id.lottiAni1);
        animalAnimation2 = findViewById(platform.tnts.tecvidogren.R.id.lottiAni2);
        animalAnimation3 = findViewById(platform.tnts.tecvidogren.R.id.lottiAni3);
        animalAnimation4 = findViewById(platform.tnts.tecvidogren.R.id.lottiAni4);

        // Set up touch and drag listeners
        dragImage.setOnTouchListener(new DragItemTouchListener());

        // Each target gets its own listener instance, but all of them read and write the shared
        // draggedView field.
        dropTarget1.setOnDragListener(new DropTargetListener());
        dropTarget2.setOnDragListener(new DropTargetListener());
        dropTarget3.setOnDragListener(new DropTargetListener());
        dropTarget4.setOnDragListener(new DropTargetListener());

        // This order pairs the targets with the indices that revealTargets walks through.
        dropTargets = new ImageView[]{dropTarget1,dropTarget2,dropTarget3,dropTarget4};

    }

    /**
     * Shows the target at targetIndex and then reschedules itself through the handler every 500
     * ms. The targets appear at 0, 500, 1000 and 1500 ms. At 2000 ms targetIndex reaches 4, is
     * reset to 0, and the first item is presented.
     */
    public void revealTargets() {

        dropTargets[targetIndex].setVisibility(View.VISIBLE);  // Show current target


        if (!paused){

            // Only the sound is skipped while paused; the target still becomes visible.
            soundPlayer.play(platform.tnts.tecvidogren.R.raw.wordpop);

        }

        handler.postDelayed(new Runnable() {
            public void run() {

                targetIndex++;

                // Call again to show the next target
                if (targetIndex < dropTargets.length) {
                    revealTargets();
                } else {

                    // Resetting here lets the next round's reveal start again from the first
                    // target.
                    targetIndex = 0;

                    showNextItem();

                }
            }
        }, 500);

    }

    /**
     * For ACTION_DRAG_ENDED, getResult is false only when no listener accepted a drop. Because
     * DropTargetListener returns true for every event, this means the item was released away from
     * all four targets.
     */
    public boolean isDropFailed(android.view.DragEvent event) {

        return !event.getResult();

    }

    /**
     * Chooses a one-second slide by direction. "up" and "down" move the view 3000 px vertically,
     * and "right" moves it 2000 px to the right. Any other string, including "left", moves it 2000
     * px to the left.
     */
    public void flyOut(View view,String direction){

        // Animate translation
        android.view.animation.TranslateAnimation animation;

        if (direction.equals("up")){

            animation = new android.view.animation.TranslateAnimation(0, 0, 0, -3000);

        } else if (direction.equals("down")) {

            animation = new android.view.animation.TranslateAnimation(0, 0, 0, 3000);

        }
        else if (direction.equals("right")) {

            animation = new android.view.animation.TranslateAnimation(0, 2000, 0, 0);

        }

        else { animation = new android.view.animation.TranslateAnimation(0, -2000, 0, 0); }

        animation.setDuration(1000);  // 1 second
        view.setVisibility(View.VISIBLE);


        view.startAnimation(animation);

        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {

                // Hiding the view matters because a TranslateAnimation without fillAfter draws the
                // view back at its layout position once it ends.
                view.setVisibility(View.INVISIBLE);

                // For example, after the second correct drop itemIndex is 2, so shownItems.get(2)
                // is presented next. After the fourth drop it is 4, and a fresh round begins.
                if (itemIndex < 4) {

                    showNextItem();

                } else {

                    setupRound(); // Start a new round after the last one

                }
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
                Log.e("sdsd","");
            }
        });

    }

    /**
     * Reads shownItems.get(itemIndex), so itemIndex must be between 0 and 3 here. It plays the
     * item's own sound and then pops the drag image in over 300 ms. Dragging stays disabled until
     * the pop-in ends, because a disabled view does not pass touches to its touch listener.
     */
    public void showNextItem(){

        ShadowItem item = shownItems.get(itemIndex);

        if (!paused) {

            soundPlayer.play(item.getSoundResId());

        }

        // Show the next item to drag
        dragImage.setImageResource(shownItems.get(itemIndex).getImageResId());
        // This tag is both the drag payload and the key compared with each target's plain tag in
        // ACTION_DROP and in showHint.
        dragImage.setTag(String.valueOf(shownItems.get(itemIndex).getImageResId()));

        android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, platform.tnts.tecvidogren.R.anim.scaleup);
        animation.setDuration(300);

        dragImage.setVisibility(View.VISIBLE);

        dragImage.startAnimation(animation);

        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
                if (!paused) {
                    soundPlayer.play(platform.tnts.tecvidogren.R.raw.wordpop);
                }

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {

                // Only the very first item of the activity waits 600 ms and shows the hint. Later
                // items become draggable as soon as they finish popping in.
                if (firstRound) {

                    firstRound = false;

                    handler.postDelayed(new Runnable() {
                        public void run() {

                            dragImage.setEnabled(true);
                            showHint();

                        }
                    }, 600);

                } else {

                    dragImage.setEnabled(true);

                }

            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
                Log.e("sdsd","");
            }
        });

    }

    // This method sets up the next round
    public void setupRound() {

        // Items are presented from index 0 again, and the fourth correct drop brings the count
        // back to 4.
        itemIndex = 0;

        // Shuffling the whole pool and taking the first four gives four entries from distinct
        // positions each round.
        java.util.Collections.shuffle(allItems);

        shownItems.clear();

        // Pick new items
        for (int i = 0; i < 4; i++) {
            shownItems.add(allItems.get(i));
        }

        // Index i of shownItems goes to animation view i and drop target i, so target k and
        // animation k describe the same item. animateAnimal relies on this pairing.
        animalAnimation1.setAnimation(shownItems.get(0).getAnimationPath());
        animalAnimation2.setAnimation(shownItems.get(1).getAnimationPath());
        animalAnimation3.setAnimation(shownItems.get(2).getAnimationPath());
        animalAnimation4.setAnimation(shownItems.get(3).getAnimationPath());

        dropTarget1.setImageResource(shownItems.get(0).getImageResId());
        dropTarget2.setImageResource(shownItems.get(1).getImageResId());
        dropTarget3.setImageResource(shownItems.get(2).getImageResId());
        dropTarget4.setImageResource(shownItems.get(3).getImageResId());

        // The exit direction is stored under the numeric key 2131296542 so that the plain tag
        // stays free for the match string. animateAnimal reads it back with the same key.
        dropTarget1.setTag(2131296542,shownItems.get(0).getDirection());
        dropTarget2.setTag(2131296542, shownItems.get(1).getDirection());
        dropTarget3.setTag(2131296542,shownItems.get(2).getDirection());
        dropTarget4.setTag(2131296542, shownItems.get(3).getDirection());

        // Each target's plain tag uses the same drawable-id string form as the drag image's tag,
        // so a correct drag compares equal.
        dropTarget1.setTag(String.valueOf(shownItems.get(0).getImageResId()));
        dropTarget2.setTag(String.valueOf(shownItems.get(1).getImageResId()));
        dropTarget3.setTag(String.valueOf(shownItems.get(2).getImageResId()));
        dropTarget4.setTag(String.valueOf(shownItems.get(3).getImageResId()));

        animalAnimation1.setVisibility(View.INVISIBLE);
        animalAnimation2.setVisibility(View.INVISIBLE);
        animalAnimation3.setVisibility(View.INVISIBLE);
        animalAnimation4.setVisibility(View.INVISIBLE);

        dropTarget1.setVisibility(View.INVISIBLE);
        dropTarget2.setVisibility(View.INVISIBLE);
        dropTarget3.setVisibility(View.INVISIBLE);
        dropTarget4.setVisibility(View.INVISIBLE);

        // Hiding and disabling the drag image prevents any drag while the targets are still being
        // revealed.
        dragImage.setVisibility(View.INVISIBLE);
        dragImage.setEnabled(false);

        // The grey tint makes each target look like a shadow of its item.
        dropTarget1.setColorFilter(getResources().getColor(platform.tnts.tecvidogren.R.color.grey)); // Apply tint
        dropTarget2.setColorFilter(getResources().getColor(platform.tnts.tecvidogren.R.color.grey)); // Apply tint
        dropTarget3.setColorFilter(getResources().getColor(platform.tnts.tecvidogren.R.color.grey)); // Apply tint
        dropTarget4.setColorFilter(getResources().getColor(platform.tnts.tecvidogren.R.color.grey)); // Apply tint

        // This second shuffle reorders only the presentation; the targets keep their assignments.
        // For example, targets holding A, B, C and D might see the items offered as C, A, D, B.
        Collections.shuffle(shownItems);

        // Waits one second with everything hidden before the reveal starts.
        handler.postDelayed(new Runnable() {
            public void run() { revealTargets(); }
        }, 1000);

    }

    /**
     * Loops the hint hand a quarter of the screen towards the current item's target, choosing the
     * direction by which target tag equals the drag image's tag. For example, on a 1080 by 1920
     * screen a match with target 1 moves the hand by (-270, -480). If no tag matches, the initial
     * offsets apply, which equal the target 4 offsets.
     */
    public void showHint(){

        int screenHeight = ScreenUtils.getScreenHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);

        android.view.animation.TranslateAnimation hintAnimation = new android.view.animation.TranslateAnimation(0, screenWidth/4.0f, 0, screenHeight/4.0f);

        if (dragImage.getTag().toString().equals(dropTarget1.getTag().toString())) {

            hintAnimation = new android.view.animation.TranslateAnimation(0, -screenWidth/4.0f, 0, -screenHeight/4.0f);

        } else if (dragImage.getTag().toString().equals(dropTarget2.getTag().toString())){

            hintAnimation = new android.view.animation.TranslateAnimation(0, screenWidth/4.0f, 0, -screenHeight/4.0f);

        } else if (dragImage.getTag().toString().equals(dropTarget3.getTag().toString())){

            hintAnimation = new android.view.animation.TranslateAnimation(0, -screenWidth/4.0f, 0, screenHeight/4.0f);

        } else if (dragImage.getTag().toString().equals(dropTarget4.getTag().toString())){

            hintAnimation = new android.view.animation.TranslateAnimation(0, screenWidth/4.0f, 0, screenHeight/4.0f);

        }

        hintAnimation.setDuration(1000);
        // The hand repeats forever until the touch listener clears its animation at the start of a
        // drag.
        hintAnimation.setRepeatCount(android.view.animation.Animation.INFINITE);

        hintHand.setVisibility(View.VISIBLE);

        // Animate the hint hand moving towards the correct answer
        hintHand.startAnimation(hintAnimation);
    }

    /**
     * Maps the dropped-on target to the animation view at the same index, plays it once, and flies
     * it out in the direction stored on the target when it ends. If the id matches none of the
     * four cases, the first animation view is used.
     */
    public void animateAnimal(View target) {

        animalAnimation1.clearAnimation();
        animalAnimation2.clearAnimation();
        animalAnimation3.clearAnimation();
        animalAnimation4.clearAnimation();

        com.airbnb.lottie.LottieAnimationView targetView = animalAnimation1;

        switch (target.getId()){

            case platform.tnts.tecvidogren.R.id.ob1: targetView = animalAnimation1;
                break;

            case platform.tnts.tecvidogren.R.id.ob2: targetView = animalAnimation2;
                break;

            case platform.tnts.tecvidogren.R.id.ob3: targetView = animalAnimation3;
                break;

            case platform.tnts.tecvidogren.R.id.ob4: targetView = animalAnimation4;
                break;

        }

        targetView.setVisibility(View.VISIBLE);

        targetView.setRepeatCount(0);

        targetView.playAnimation();

        final com.airbnb.lottie.LottieAnimationView animalView = targetView;

        // Each animation view is reused every round. Without removing the old listeners, every
        // earlier round's listener would also call flyOut and advance the game several times.
        targetView.removeAllAnimatorListeners();
        targetView.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animator) {

                android.util.Log.d("SOUND_TEST", "playAlienSound... ");

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animator) {

                flyOut(animalView,target.getTag(2131296542).toString());

            }

            @Override
            public void onAnimationCancel(android.animation.Animator animator) {
                Log.e("sdsd","");
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animator) {
                Log.e("sdsd","");
            }
        });
    }

    /**
     * Releases the sound player, sets paused and the global AppState.exiting flag, and finishes
     * with no transition animation.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        soundPlayer.release();
        paused = true;
        AppState.exiting = true;
        overridePendingTransition(0, 0);
        System.gc();
        finish();

    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(platform.tnts.tecvidogren.R.layout.activity_matching_shadow_game);

        prefs = new PrefStore("pref_name", "pref_key");
        firstRound = true;
        soundPlayer = new SoundPlayer(getApplicationContext());
        musicPlayer = new MusicPlayer(getApplicationContext());

        // bindViews and loadItems must both run before setupRound, which reads the bound views and
        // the item pool.
        bindViews();
        loadItems();
        setupRound();

    }

    @Override
    public void onPause(){
        super.onPause();
        paused = true;
        musicPlayer.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
        paused = false;
    }

    @Override
    public void onStop(){
        super.onStop();
        paused = true;
    }

    /**
     * Clearing the handler stops a pending reveal, item presentation or hint from running against
     * destroyed views.
     */
    @Override
    protected void onDestroy(){
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On ACTION_DOWN it starts a system drag. The tag is carried as a plain-text clip and the view
     * itself as local state. The targets compare the local state's tag rather than the clip data.
     */
    public class DragItemTouchListener implements View.OnTouchListener {

        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                System.out.println("ACTION_DOWN");

                android.content.ClipData.Item item = new android.content.ClipData.Item(view.getTag().toString());

                android.content.ClipData dragData = new android.content.ClipData(
                        view.getTag().toString(),
                        new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                        item
                );

                android.view.View.DragShadowBuilder myShadow = new android.view.View.DragShadowBuilder(view);

                view.startDrag(dragData,  // the data to be dragged
                        myShadow,  // the drag shadow builder

                        view,      // local state: the dragged view
                        0          // flags (not currently used, set to 0)
                );

                // Starting a drag ends the hint, so the hand stops and hides.
                hintHand.clearAnimation();
                hintHand.setVisibility(View.INVISIBLE);

                return false;

            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                view.setVisibility(View.VISIBLE);

                return false;

            } else {

                return false;

            }

        }
    }

    /**
     * Every target listener that returns true for ACTION_DRAG_STARTED receives the later events of
     * the same drag. Only the target under the finger gets ACTION_DROP, while all four get
     * ACTION_DRAG_ENDED.
     */
    class DropTargetListener implements View.OnDragListener {

        public boolean onDrag(View view, final android.view.DragEvent m) {

            if (m.getLocalState() != null) {
                // The local state is the drag image, stored in the shared field so that every case
                // below can reach it.
                draggedView = (View) m.getLocalState();
            }

            if(draggedView != null) {

                Log.d("DRAG_TEST", draggedView.getTag() + " : " + view.getTag());

            }

            int action = m.getAction();

            switch (action){

                // All four listeners hide the image when the drag starts, so only the drag shadow
                // is visible. Repeating this four times has no further effect.
                case android.view.DragEvent.ACTION_DRAG_STARTED:

                    if (draggedView != null) {

                        draggedView.clearAnimation();
                        draggedView.setVisibility(View.INVISIBLE);
                        Log.d("ACTION_DRAG_STARTED", draggedView.getTag() + " : " + view.getTag());

                    }

                    break;

                case android.view.DragEvent.ACTION_DRAG_ENTERED:

                    if (draggedView != null) {

                        Log.d("ACTION_DRAG_ENTERED", draggedView.getTag() + " : " + view.getTag());

                    }

                    break;

                // This case runs once per target listener. The check is posted to the dragged
                // view's queue and restores the image only when the drop landed on no target. A
                // wrong drop on a target is handled in ACTION_DROP instead.
                case android.view.DragEvent.ACTION_DRAG_ENDED:

                    if (draggedView != null) {

                        Log.d("ACTION_DRAG_ENDED", draggedView.getTag() + " : " + view.getTag());
                        draggedView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Restore the dragged view when the drop failed
                                if (isDropFailed(m)) {
                                    draggedView.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    }

                    break;

                case android.view.DragEvent.ACTION_DROP:

                    if (draggedView != null) {
                        Log.d("DRAG_TEST1111", draggedView.getTag() + " : " + view.getTag());
                        // A match means the drag image's drawable-id string equals this target's.
                        // On a match the image is disabled and hidden and the target is hidden.
                        // itemIndex goes, for example, from 0 to 1, and the next item appears only
                        // after the animal's fly-out ends.
                        if (draggedView.getTag().toString().equals(view.getTag().toString())){

                            soundPlayer.play(platform.tnts.tecvidogren.R.raw.fishappear);

                             draggedView.setEnabled(false);
                             draggedView.setVisibility(View.INVISIBLE);

                             view.setVisibility(View.INVISIBLE);

                            startOneShotParticle(view);

                            itemIndex += 1;

                            animateAnimal(view);

                        }
                        else {

                            // On a mismatch the image is shown again in place, and it stays
                            // enabled so the player can retry.
                            if (!paused) {
                                soundPlayer.play(platform.tnts.tecvidogren.R.raw.drag_wrong);
                            }

                            draggedView.setVisibility(View.VISIBLE);

                        }

                    }

                    break;
            }

            // Returning true for every event keeps this target receiving the drag and makes
            // getResult true for any drop on a target, right or wrong.
            return true;

        }
    }

    /**
     * Called from each correct drop with the matched target as anchor. The target has just been
     * set invisible but keeps its place in the layout.
     */
    public void startOneShotParticle(android.view.View anchorView) {
        // Bubble burst over the matched target
        ParticleEmitter emitter = new ParticleEmitter(
                this,
                100,
                platform.tnts.tecvidogren.R.drawable.bubble_100,
                600L
        );

        emitter.setScaleRange(0.45f, 0.50f)
                .emit(anchorView, 10);
    }
}
