/*
 * Drives the game from one thread: run calls tick roughly every 70 ms, which first applies any
 * requested state change, then hands the oldest queued key event to the active listener, then
 * updates RewardHandler and the listener, and the frame is then repainted and painted at once. Key
 * presses and releases only append entries to keys from the UI thread, so key handling happens on
 * the loop thread. A state change is requested by setting nextState (and nextSubState);
 * changeState swaps listeners through show, which calls onHide on the old one before onShow on the
 * new. State 9 puts a text box in place of the canvas, and commandAction brings the canvas back in
 * state 1.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

// Runs the current listener a tick at a time and hands it the keys.
// States: -1 the logo, 0 the battle, 1 the town (GameScreen), 9 the name box.
public class GameCanvas extends Canvas implements Runnable, CommandListener
{
    /**
     * Shared with other classes, such as RewardHandler, to measure and draw text.
     */
    static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    GameMidlet midlet;
    GameLoopListener listener;
    Game battle;
    /**
     * state is the state in effect; nextState differs from it only while a change is pending, and
     * tick compares the two every tick.
     */
    int state = -1;
    int nextState = -1;
    /**
     * Read when entering state 1: the value 63 makes changeState release the logo screen.
     */
    int nextSubState = 0;
    /**
     * volatile so that stop(), called on another thread, is seen by run at its next check of the
     * loop condition.
     */
    volatile Thread loop;
    /**
     * Queue of int pairs {key, 1 for a press or 0 for a release}, filled by keyPressed and
     * keyReleased and drained one entry per tick.
     */
    Vector keys = new Vector();
    TextBox nameBox;
    Command okCommand = new Command("确定", Command.OK, 1);
    Command backCommand = new Command("返回", Command.BACK, 1);

    public GameCanvas(GameMidlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        LogoScreen logo = LogoScreen.getInstance(this);
        logo.init();
        // The logo becomes the listener before the loop starts, so tick and paint always find one.
        show(logo, -1);
    }

    void start()
    {
        // A second start while the loop runs does nothing; after stop() has cleared loop, start
        // creates a fresh thread.
        if(loop != null)
            return;
        loop = new Thread(this);
        loop.start();
    }

    void stop()
    {
        // The running thread still finishes its current tick and sleep before run sees the change
        // and returns.
        loop = null;
    }

    public void run()
    {
        while(loop == Thread.currentThread())
        {
            long t = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            // Keeps each tick near 70 ms: a tick taking 30 ms sleeps 40 ms, and one taking 90 ms
            // gives -20, so it sleeps only 1 ms.
            long wait = 70 - (System.currentTimeMillis() - t);
            try
            {
                Thread.sleep(wait > 0 ? wait : 1);
            }
            catch(InterruptedException e)
            {
            }
        }
    }

    // one key event a tick, so a press is dispatched by update() before its release arrives
    synchronized void tick()
    {
        // The change is applied before the key is dispatched, so the key reaches the new listener.
        if(nextState != state)
            changeState();
        if(!keys.isEmpty())
        {
            int[] event = (int[])keys.elementAt(0);
            keys.removeElementAt(0);
            deliver(event[0], event[1] == 1);
        }
        // RewardHandler runs before the listener, so a screen id it restores is already in place
        // for the listener's update in the same tick.
        RewardHandler.update();
        listener.update();
    }

    // a release always reaches GameScreen, which may have held the key when another listener took over
    void deliver(int key, boolean pressed)
    {
        if(!pressed)
        {
            if(GameScreen.instance != null)
                GameScreen.instance.keyReleased(key);
        }
        else if(listener instanceof LogoScreen)
        {
            ((LogoScreen)listener).skip(key);
            ((LogoScreen)listener).onKey(key);
        }
        else if(listener == battle)
            battle.keyPressed(key);
        else if(Game.screenId == 45)
            Game.handleStatusKey(key);
        else
            ((GameScreen)listener).keyPressed(key);
    }

    /**
     * state and nextState are set equal so that the next tick does not trigger another change.
     */
    void show(GameLoopListener l, int s)
    {
        if(listener != null)
            listener.onHide();
        listener = l;
        state = s;
        nextState = s;
        l.onShow();
    }

    // applies nextState / nextSubState
    void changeState()
    {
        switch(nextState)
        {
        // Each entry to state 0 builds a new Game, replacing any earlier battle; states 13 and 14
        // below show the existing battle again instead.
        case 0:
            battle = new Game(this);
            show(battle, 0);
            break;
        case 1:
            if(nextSubState == 63)
                LogoScreen.instance.release();
            // Entering the town always starts on screen 3, with the menu index and load progress
            // reset.
            Game.screenId = 3;
            Game.menuIndex = 0;
            Game.loadProgress = 0;
            show(GameScreen.getInstance(this), 1);
            break;
        case 9:
            // The state is set directly because show is not called: the listener stays the
            // previous one while the text box is displayed.
            state = 9;
            // Starts from the current name and takes at most 8 characters.
            nameBox = new TextBox("更改名字", Game.memberInfo.name, 8, TextField.ANY);
            nameBox.addCommand(okCommand);
            nameBox.addCommand(backCommand);
            nameBox.setCommandListener(this);
            Display.getDisplay(midlet).setCurrent(nameBox);
            break;
        case 13:
        case 14:
            show(battle, 0);
            break;
        // Any other state only records the number; the listener is not changed.
        default:
            state = nextState;
            break;
        }
    }

    // the name box: OK keeps the new name, back the old one
    public synchronized void commandAction(Command c, Displayable d)
    {
        // The name is trimmed, so an all-blank entry keeps the old name even when OK is chosen.
        String name = nameBox.getString().trim();
        if(c == okCommand && name.length() > 0)
            Game.memberInfo.name = name;
        nameBox = null;
        Display.getDisplay(midlet).setCurrent(this);
        // Returns to the town on screen 55; with state and nextState both 1, no changeState runs
        // and the listener is not shown again.
        Game.screenId = 55;
        state = 1;
        nextState = 1;
    }

    protected void paint(Graphics g)
    {
        listener.paint(g);
    }

    protected void keyPressed(int key)
    {
        keys.addElement(new int[] {key, 1});
    }

    protected void keyReleased(int key)
    {
        keys.addElement(new int[] {key, 0});
    }
}
