/*
 * Holds the whole shooting scene: thrown 3D stones plus a 2D stage of bottles, broken bottles,
 * lids, shells, bombs, stars, a shine and fonts, all indexed by bottle slot. Build it, call
 * loadResource with the atlas, then call update each frame. Each frame moves every stone and
 * hit-tests it once when it passes the bottles' depth, checking bombs, then shells, then bottles.
 * A bottle hit shows its broken image, lid and glass burst. Outside a bonus level, breaking the
 * last bottle calls reset, which plays a staggered star effect and brings the bottles back.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import aurelienribon.libgdx.tween.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.rallemex.shoot.shooting.free.hit.AndroidListener;
import com.rallemex.shoot.shooting.free.hit.S;
import com.rallemex.shoot.shooting.free.hit.fonts.FontManager;
import com.rallemex.shoot.shooting.free.hit.screens.IScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Represent the entire scene.
 */
public class Simulation {
  /**
   * Invisible stones are recycled by supplyNewStone, so this list only grows when no free stone
   * exists.
   */
  public final List<Stone> stones = new ArrayList<Stone>();

  /**
   * One glass burst per bottle slot, filled by createGlassGroup; explode picks the entry by bottle
   * index.
   */
  public final List<GlassGroup> glassGroup = new ArrayList<GlassGroup>();

  /**
   * The stage to hold all actors except the stones.
   */
  public final Stage stage = new Stage(S.STAGE_WIDTH, S.STAGE_HEIGHT, false);

  /**
   * The actors to hold bottles.
   * The index refers to {@link S#STAGE_BOTTLE_X}.
   */
  private final List<Bottle> bottles = new ArrayList<Bottle>(S.NUM_BOTTLES);

  /**
   * Broken-bottle images, one per slot, hidden until that bottle is hit.
   */
  private final List<ImageActor> brokens = new ArrayList<ImageActor>(S.NUM_BOTTLES);

  /** The lids of the broken bottles */
  private final List<Lid> lids = new ArrayList<Lid>(S.NUM_BOTTLES);

  /**
   * The shells underneath the bottles.
   */
  private final List<AnimatedActor> shells = new ArrayList<AnimatedActor>(S.NUM_BOTTLES);

  /**
   * Bombs for the current level, filled by createBombs; bombOperator shares this same list.
   */
  private final List<Bomb> bombs = new ArrayList<Bomb>();

  private final BombOperator bombOperator = new BombOperator(bombs);

  //18 stars
  private final List<Star> stars = new ArrayList<Star>(S.NUM_BOTTLES * STAR_LAYERS);

  /**
   * Counts the hit streak: hit() supplies the value shown by the fonts, and a shell bounce or
   * empty shot calls miss().
   */
  private final Combo combo = new Combo();

  /**
   * Shares the shells and bottles lists built in loadResource.
   */
  private final ShellOperator shellOperator = new ShellOperator(shells, bottles);

  /**
   * Gets this simulation so the fonts can be created on its stage.
   */
  private final FontManager fontManager = new FontManager(this);

  /**
   * Created in loadResource, so explode needs loadResource to have run first.
   */
  private Shine shine;

  /**
   * RUNNING until back() or next() sets PREVIOUS or NEXT; the screen reads it through isDone().
   */
  private int isDone = IScreen.RUNNING;

  /**
   * Cleared by freezeInput after a bomb hit; nothing in this class sets it back to true.
   */
  private boolean canInput = true;

  /**
   * Rows of stars stacked above each bottle.
   */
  private static final int STAR_LAYERS = 3;

  //A vector to hold temporary calculation result
  private final Vector3 vec = new Vector3();

  /**
   * Reused for every hit test, so no vector is allocated per collision.
   */
  private final Vector2 screenVec = new Vector2();

  /**
   * Called without null checks on hits, shakes, throws and reset, so it must be assigned before
   * the first throw.
   */
  public transient SimulationListener listener;

  public AndroidListener androidListener;

  /**
   * Taken from the shared camera once here and used to tell when a stone has left the view.
   */
  private final Frustum frustum;

  public Simulation(AndroidListener listener) {
    this.androidListener = listener;
    // The first stone starts ready to throw.
    Stone stone = new Stone();
    stone.reset();
    stones.add(stone);
    for (int i = 0; i < 4; i++) {
      Stone invisible = new Stone();
      invisible.setState(Stone.STATE_INVISIBLE);
    }
    frustum = S.getInstance().getCamera().frustum;
    S.projectDeskTo3D(stage);
  }

  public void startAd() {
    androidListener.startAd();
  }

  /**
   * Order matters: createShells reads each bottle's height, so bottles must exist first. Actors
   * are drawn in the order they are added, so later groups draw over earlier ones.
   */
  public void loadResource(TextureAtlas atlas) {
    createBottles(atlas);
    createBroken(atlas);
    createShells(atlas);
    createBombs(atlas);
    fontManager.createFonts(stage, atlas);
    createGlassGroup();
    createStar(atlas);
    createShine(atlas);
    if (LevelLogic.getInstance().isBonusLevel()) {
      fontManager.bonusUp();
    }
  }

  private void createShine(TextureAtlas atlas) {
    TextureRegion region = atlas.findRegion("shine");
    shine = new Shine("shine", region);
    stage.addActor(shine);
  }

  private void createGlassGroup() {
    for (int i = 0; i < S.NUM_BOTTLES; i++) {
      glassGroup.add(new GlassGroup());
    }
  }

  /**
   * The explosion actor is added before the bomb group, so the bombs draw on top of it; bombs
   * start hidden at desk height.
   */
  private void createBombs(TextureAtlas atlas) {
    TextureRegion region = atlas.findRegion("bomb");
    stage.addActor(bombOperator.loadExplosion());
    Group group = new Group();
    group.setName("bomb");
    for (int i = 0; i < LevelLogic.getInstance().getLevelBombs(); i++) {
      Bomb actor = new Bomb("bomb", region);
      actor.setY(S.STAGE_DESK_Y);
      actor.hide();
      group.addActor(actor);
      bombs.add(actor);
    }
    stage.addActor(group);
  }

  private void createShells(TextureAtlas atlas) {
    Group shellGroup = new Group();
    shellGroup.setName("shell");
    Array<TextureAtlas.AtlasRegion> regionList = atlas.findRegions("shell");
    for (int i = 0; i < S.NUM_BOTTLES; i++) {
      // Shell i shares its index with bottle i, which lets shellOperator pair them.
      AnimatedActor aa = new AnimatedActor("shell" + i, 0.1f, false, regionList);
      aa.setHeight(aa.getHeight() * 2f);
      aa.setWidth(aa.getWidth() * 2f);
      // The shell is doubled in size, then centred on the bottle's x.
      aa.setX(S.STAGE_BOTTLE_X[i] - aa.getWidth() / 2f);
      // Its centre is set to half the bottle's height above the desk, so the shell covers the
      // bottle's middle.
      aa.setY(bottles.get(i).getHeight() / 2f + S.STAGE_DESK_Y - aa.getHeight() / 2f);
      aa.index = i;
      aa.hide();
      shells.add(aa);
      shellGroup.addActor(aa);
    }
    stage.addActor(shellGroup);
  }

  private void createBottles(TextureAtlas atlas) {
    Group bottleGroup = new Group();
    bottleGroup.setName("bottle");
    Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("wine");
    // Bottle y is the desk y plus 37% of the first wine image's height; with a 100-pixel image it
    // sits 37 units above the desk.
    S.STAGE_BOTTLE_Y = regions.get(0).getRegionHeight() * 0.37f + S.STAGE_DESK_Y;
    S.projectBottleXToStageAnd3D(stage);
    S.projectBottleYTo3D(stage, S.getInstance().getCamera(), S.STAGE_BOTTLE_Y);
    for (int i = 0; i < S.NUM_BOTTLES; i++) {
      //Load img
      TextureRegion bottleRegion = regions.get(S.SELECTED_WINE_TEXTURE_INDEX[i]);
      Bottle bottle = new Bottle("bottle" + i, bottleRegion);
      bottle.setX(S.STAGE_BOTTLE_X[i] - bottle.getWidth() / 2f);
      bottle.setY(S.STAGE_DESK_Y);
      bottle.index = i;
      // The rotation pivot sits a third of the way up the bottle.
      bottle.setOriginY(bottle.getHeight() / 3f);
      bottles.add(bottle);
      bottleGroup.addActor(bottle);

      //Load Lid
      TextureRegion region = new TextureRegion(bottleRegion);
      // Moves v2 to one fifth of the way from v, so the lid shows only the top fifth of the bottle
      // image; with v=0 and v2=1, v2 becomes 0.2.
      region.setV2(region.getV() + (region.getV2() - region.getV()) / 5f);
      Lid lid = new Lid("lid" + i, region);
      lid.setX(bottle.getX());
      // The lid's top lines up with the bottle's top.
      lid.setY(bottle.getY() + bottle.getHeight() - lid.getHeight());
      lid.setOriginX(lid.getWidth() / 2f);
      lid.setOriginY(lid.getHeight() / 2f);
      lid.record(bottle);
      lid.hide();
      lid.index = i;
      lids.add(lid);
      bottleGroup.addActor(lid);
    }
    stage.addActor(bottleGroup);
  }

  private void createBroken(TextureAtlas atlas) {
    Group brokenGroup = new Group();
    brokenGroup.setName("broken");
    Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("broken");
    for (int i = 0; i < S.NUM_BOTTLES; i++) {
      // Uses the same texture index as the bottle, so each broken image matches its wine.
      ImageActor ia = new ImageActor("broken" + i, regions.get(S.SELECTED_WINE_TEXTURE_INDEX[i]));
      ia.setX(S.STAGE_BOTTLE_X[i] - ia.getWidth() / 2f);
      ia.setY(S.STAGE_DESK_Y);
      ia.index = i;
      ia.hide();
      brokens.add(ia);
      brokenGroup.addActor(ia);
    }
    stage.addActor(brokenGroup);
  }

  private void createStar(TextureAtlas atlas) {
    Group starGroup = new Group();
    starGroup.setName("star");
    TextureRegion region = atlas.findRegion("star");
    Random r = S.getInstance().getRandom();
    for (int i = 0; i < S.NUM_BOTTLES * STAR_LAYERS; i++) {
      Star star = new Star("star" + i, region);
      // Star i sits over bottle i % NUM_BOTTLES, jittered up to 20 units either way; nextFloat
      // 0.75 gives +10.
      star.setX(S.STAGE_BOTTLE_X[i % S.NUM_BOTTLES] + (r.nextFloat() - 0.5f) * 40);
      // Row i / NUM_BOTTLES puts each layer 40 units higher than the last, with the same ±20
      // jitter.
      star.setY((i / S.NUM_BOTTLES) * 40 + S.STAGE_DESK_Y + (r.nextFloat() - 0.5f) * 40);
      star.index = i;
      star.hide();
      stars.add(star);
      starGroup.addActor(star);
    }
    stage.addActor(starGroup);
  }

  /**
   * Stones are moved and hit-tested before the stage acts, so a hit's show and hide calls take
   * effect in the same frame.
   */
  public void update(float delta) {
    for (Stone s : stones) {
      s.update(delta);
      checkStoneCollision(s);
    }
    for (GlassGroup g : glassGroup) {
      g.update(delta);
    }
    //update ui
    stage.act(delta);
    Tween.update();
    shellOperator.update(delta);
    fontManager.update(delta);
    bombOperator.update(delta);
  }

  private void checkStoneCollision(Stone s) {
    //Test if stone left the screen.
    if (!frustum.sphereInFrustumWithoutNearFar(s.position, 1f)) {
      s.setState(Stone.STATE_INVISIBLE);
    }
    switch (s.subState) {
      case Stone.SUBSTATE_FLYING:
        //Test once the stone reaches the bottles' depth
        if (s.position.z < -19f) {
          testStoneCollision(s);
          s.subState = Stone.SUBSTATE_COLLIDED;
        }
        break;
      case Stone.SUBSTATE_COLLIDED:
        break;
      default:
        break;
    }
  }

  /**
   * Converts the stone's 3D position into stage coordinates, then tries bombs, shells and bottles
   * in that order, and the first hit ends the test. Only x is compared below, so height plays no
   * part in the hit.
   */
  private void testStoneCollision(Stone stone) {
    Camera camera = S.getInstance().getCamera();
    vec.set(stone.position);
    camera.project(vec);
    //On stage, zero is at top left, on camera, zero is at bottom left
    vec.y = Gdx.graphics.getHeight() - vec.y;
    screenVec.set(vec.x, vec.y);
    // Writes the converted point into screenVec and returns that same vector.
    Vector2 hitPoint = stage.screenToStageCoordinates(screenVec);
    if (testCollisionWithBomb(stone, hitPoint)) {

    } else if (testCollisionWithShell(stone, hitPoint)) {
      combo.miss();
    } else if (testCollisionWithBottle(stone, hitPoint)) {

    } else {
      combo.miss();
    }
  }

  /**
   * Only shown bombs count, and the point must lie strictly inside the bomb's width. A hit
   * explodes the bomb, freezes input, starts an ad and reports to the level logic.
   */
  private boolean testCollisionWithBomb(Stone stone, Vector2 hitPoint) {
    for (Bomb bomb : bombs) {
      if (!bomb.isShow()) {
        continue;
      }
      if (hitPoint.x > bomb.getX() && hitPoint.x < bomb.getX() + bomb.getWidth()) {
        bombOperator.explode(bomb);
        listener.bomb();
        freezeInput();
        startAd();
        fontManager.bomb();
        LevelLogic.getInstance().bombExploded();
        return true;
      }
    }
    return false;
  }

  /**
   * A hit plays the shell animation and bounces the stone back: z is reversed and every axis is
   * scaled by RESTITUTION. With 0.5, z velocity -40 becomes 20. The caller counts this as a miss.
   */
  private boolean testCollisionWithShell(Stone stone, Vector2 hitPoint) {
    for (AnimatedActor shell : shells) {
      if (!shell.isShow()) {
        continue;
      }
      if (hitPoint.x > shell.getX() && hitPoint.x < shell.getX() + shell.getWidth()) {
        shell.start();
        //Reflect stone
        stone.linearVelocity.z = -stone.linearVelocity.z * Stone.RESTITUTION;
        stone.linearVelocity.y = stone.linearVelocity.y * Stone.RESTITUTION;
        stone.linearVelocity.x = stone.linearVelocity.x * Stone.RESTITUTION;
        listener.shellReflect();
        return true;
      }
    }
    return false;
  }

  /**
   * The hit window is the bottle's width widened by STAGE_RADIUS on each side, and a further half
   * radius beyond it shakes the bottle away from the stone. With x=100, width 40 and radius 10, a
   * hit is in (90,150), a right shake in (85,90] and a left shake in [150,155). A shake does not
   * stop the loop.
   */
  private boolean testCollisionWithBottle(Stone stone, Vector2 hitPoint) {
    for (Bottle bottle : bottles) {
      if (!bottle.isShow()) {
        continue;
      }
      float left = bottle.getX() - Stone.STAGE_RADIUS;
      float right = bottle.getX() + bottle.getWidth() + Stone.STAGE_RADIUS;
      if (hitPoint.x > left && hitPoint.x < right) {
        bottle.hide();
        explode(bottle.index, hitPoint);
        return true;
      } else if (hitPoint.x > left - Stone.STAGE_RADIUS / 2 && hitPoint.x <= left) {
        listener.shake();
        bottle.shakeRight();
      } else if (hitPoint.x >= right && hitPoint.x < right + Stone.STAGE_RADIUS / 2) {
        listener.shake();
        bottle.shakeLeft();
      }
    }
    return false;
  }

  private void explode(int index, Vector2 position2D) {
    brokens.get(index).show();
    shine.pop(position2D);
    Lid lid = lids.get(index);
    Bottle bottle = bottles.get(index);
    // The lid flies off from the bottle's own top.
    lid.flyTo(bottle.getY(), bottle.getHeight());
    // The glass burst uses the slot's fixed 3D target rather than the hit point.
    glassGroup.get(index).explode(S.TARGET_X[index], S.TARGET_Y_BOTTLE, S.TARGET_Z);
    fontManager.hit(index, combo.hit(), LevelLogic.getInstance().getTotalScore());
    listener.explode();
    // On a bonus level the slot refills by itself after one second, so the all-broken reset never
    // runs there.
    if (LevelLogic.getInstance().isBonusLevel()) {
      bottle.showAfterDelay(1f);
      brokens.get(index).hideAfterDelay(1f);
    } else {
      resetIfAllBroken();
    }
  }

  /**
   * Returns at the first visible bottle, so reset runs only once every bottle is hidden.
   */
  private void resetIfAllBroken() {
    for (Bottle bottle : bottles) {
      if (bottle.isShow()) {
        return;
      }
    }
    reset();
  }

  public int isDone() {
    return isDone;
  }

  public void back() {
    isDone = IScreen.PREVIOUS;
  }

  public void freezeInput() {
    canInput = false;
  }

  public void next() {
    isDone = IScreen.NEXT;
  }

  /**
   * Only a ready (floating) stone is thrown. A rejected throw supplies no new stone; having no
   * ready stone still supplies one.
   */
  public void throwStone(Vector2 direction, long elapsedTime) {
    if (!canInput) {
      return;
    }
    for (Stone s : stones) {
      if (s.state == Stone.STATE_FLOATING) {
        if (!s.throwStone(direction, elapsedTime)) {
          return;
        }
        listener.shoot();
        // Only the first floating stone is thrown.
        break;
      }
    }
    supplyNewStone();
  }

  /**
   * Reuses the first invisible stone, otherwise adds a new one.
   */
  private void supplyNewStone() {
    for (Stone s : stones) {
      if (s.state == Stone.STATE_INVISIBLE) {
        s.reset();
        return;
      }
    }
    // No invisible stone was free, so the list grows by one.
    Stone stone = new Stone();
    stone.reset();
    stones.add(stone);
  }

  /**
   * Stars start column by column: delay = (index % NUM_BOTTLES) * 0.1, so column 2 starts at 0.2
   * s. Broken images and lids hide, and bottles reappear, at index*0.1 + 0.5 s, halfway through
   * their column's star effect; bottle 3 returns at 0.8 s.
   */
  public void reset() {
    listener.star();
    for (Star star : stars) {
      float delay = star.index % S.NUM_BOTTLES * Star.STAR_SHRINK_STEP;
      star.shrink(delay);
    }
    for (ImageActor actor : brokens) {
      actor.hideAfterDelay(actor.index * Star.STAR_SHRINK_STEP + Star.DURATION / 2f);
    }
    for (ImageActor actor : lids) {
      actor.hideAfterDelay(actor.index * Star.STAR_SHRINK_STEP + Star.DURATION / 2f);
    }
    for (ImageActor actor : bottles) {
      actor.showAfterDelay(actor.index * Star.STAR_SHRINK_STEP + Star.DURATION / 2f);
    }
    // Glass bursts are hidden at once, not after a delay.
    for (GlassGroup group : glassGroup) {
      group.setState(GlassGroup.STATE_INVISIBLE);
    }
  }

  public void dispose() {
    stage.dispose();
  }

  public void startTimer() {
    fontManager.startTimer();
  }
}
