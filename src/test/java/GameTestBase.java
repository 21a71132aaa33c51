import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.BeforeClass;

// Starts the real MIDlet once, headless, in MicroEmulator with the system class loader, so the
// tests see the statics the running game uses; then drives it by key codes through the canvas.
public abstract class GameTestBase
{
    /**
     * STAR is the character code of '*'; the other keys are the negative device codes the canvas
     * is fed.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_OK = -6, BACK = -7, STAR = 42;

    static GameCanvas canvas;

    @BeforeClass
    public static void startMidlet() throws Exception
    {
        // canvas is static, so later test classes in the same JVM reuse the running MIDlet instead
        // of starting a second one.
        if(canvas != null)
            return;
        // Must be set before MicroEmulator touches AWT, or it would try to open a window.
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "GameMidlet"});
        // Waits at most 200 × 50 ms = 10 s; if the canvas never appears, the next line throws a
        // NullPointerException.
        for(int i = 0; i < 200 && (GameMidlet.instance == null || GameMidlet.instance.canvas == null); i++)
            Thread.sleep(50);
        canvas = GameMidlet.instance.canvas;
        waitUntil("the title menu", new Condition() { public boolean holds() { return canvas.state == 1 && Game.screenId == 3; } });
    }

    interface Condition
    {
        boolean holds();
    }

    static void waitUntil(String what, Condition c) throws InterruptedException
    {
        // Up to 300 × 50 ms = 15 s. Each check holds the canvas monitor, the same one toTitle
        // holds while it changes state.
        for(int i = 0; i < 300; i++)
        {
            synchronized(canvas)
            {
                if(c.holds())
                    return;
            }
            Thread.sleep(50);
        }
        // After the time runs out, one last check; the message gives the screen, sub-state and
        // canvas state at failure.
        assertTrue("timed out waiting for " + what + " on screen " + Game.screenId + "/" + Game.subState + ", canvas state " + canvas.state, c.holds());
    }

    static void ticks(int n) throws InterruptedException
    {
        // A tick is taken as 75 ms, so ticks(5) waits 375 ms.
        Thread.sleep(75L * n);
    }

    // once a notice is gone: press and release, then let the game take it (a confirm box waits 3 ticks for keys)
    static void key(int k) throws InterruptedException
    {
        waitUntil("the notice to end", new Condition() { public boolean holds() { return Game.screenId != 16; } });
        canvas.keyPressed(k);
        canvas.keyReleased(k);
        // Waits until the game has taken both events off canvas.keys, then gives it five ticks,
        // more than a confirm box's three.
        while(!canvas.keys.isEmpty())
            Thread.sleep(20);
        ticks(5);
    }

    static void keys(int k, int times) throws InterruptedException
    {
        for(int i = 0; i < times; i++)
            key(k);
    }

    static void waitScreen(final int screen) throws InterruptedException
    {
        waitUntil("screen " + screen, new Condition() { public boolean holds() { return Game.screenId == screen; } });
    }

    // back to the title menu the way 退出游戏 goes, with a fresh, seeded dice
    static void toTitle() throws InterruptedException
    {
        // Seed 7 makes every dice roll, such as the lucky box, repeat from run to run.
        Game.random = new Random(7);
        synchronized(canvas)
        {
            // Both targets are set and applied under the canvas lock, so the loop never sees one
            // without the other.
            canvas.nextSubState = 64;
            canvas.nextState = 1;
            canvas.changeState();
        }
        waitUntil("the title menu", new Condition() { public boolean holds() { return canvas.state == 1 && Game.screenId == 3; } });
    }

    // the title menu's 新游戏 up to the pick of three warriors (screen 51)
    static void newGameToPick() throws InterruptedException
    {
        toTitle();
        Game.menuIndex = 0;
        key(FIRE);
        waitScreen(50);
        while(Game.screenId == 50)
            key(FIRE);
        waitScreen(69);
        key(FIRE);
        waitScreen(50);
        while(Game.screenId == 50)
            key(FIRE);
        waitScreen(51);
    }

    static Hero hire(int classId, String name)
    {
        Hero hero = Game.createHero(classId, 0, -1, -1, name, 0, 1, 0, 0, false);
        // updateParty gives null once the party holds 50, so a 51st hire would leave Game.party
        // null.
        Game.party = Game.updateParty(Game.party, hero, false);
        return hero;
    }

    static void openFromMainMenu(int choice) throws InterruptedException
    {
        waitScreen(21);
        // The choice is set directly rather than reached by arrow keys.
        Game.mainChoice = choice;
        Game.descLines = null;
        key(FIRE);
    }

    // the quest guild with its cursor on the stage, then fire and the confirm's OK
    static void takeStage(int stage) throws InterruptedException
    {
        openFromMainMenu(25);
        waitScreen(44);
        // The cursor is set directly rather than moved by keys.
        Game.listIndex = stage;
        key(FIRE);
        key(FIRE);
    }

    // a town with a given party and gold, on the main menu; the game loop waits while it loads
    static void town(long gold) throws InterruptedException
    {
        toTitle();
        // Statics outlive each test in this JVM, so lists left by earlier tests are cleared here.
        GameScreen.resetLists();
        Game.clearedStages.removeAllElements();
        GameScreen.unlockedStages.removeAllElements();
        Game.gold = gold;
        Game.firstRun = false;
        // The loop is stopped for four ticks, and GameScreen starts before the canvas so it has
        // loaded when the loop resumes.
        canvas.stop();
        ticks(4);
        GameScreen.instance.start();
        canvas.start();
        waitScreen(21);
    }
}
