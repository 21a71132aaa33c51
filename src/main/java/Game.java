/*
 * Holds the game's shared static state (screen ids, cursors, gold, the party, the warehouse, stage
 * lists) and the drawing helpers every screen uses: panels, colour-tagged text, line wrapping,
 * soft key labels and dialogs. The title menu either starts a new game or loads the record store
 * save; saveGame and loadGame write and read the same fields in the same order. The confirm box
 * and the notice take over screenId and remember which screen to go back to, and drawDialog paints
 * that screen under the box. An instance runs the battle as a step machine driven by keyPressed;
 * fight settles the outcome at random from the squad's power against the stage level, and finish
 * hands control back to GameScreen.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// The game's state and its drawing helpers (static). An instance of Game is the battle, canvas
// state 0: see the part "the battle" at the end of this file.
public class Game implements GameLoopListener
{
    /**
     * Name of the single record store; prepare looks for it to decide whether the title offers
     * loading, and the save lives in record 1 of it.
     */
    static final String SAVE_STORE = "shzwsave";
    /**
     * Gold for a new game; the title menu resets gold to this when a new game is chosen.
     */
    static final long START_GOLD = 3000L;
    /**
     * The loading bar counts as full when loadProgress reaches this; drawTitleMenu caps the fill
     * at it.
     */
    static final int LOAD_STEPS = 62;
    // the item categories of the shop's tabs
    static final int[] ITEM_KINDS = {0, 4, 6, 8, 10, 12, 14, 18, 20, 22, 24, 26, 28, 30};

    // screens and cursors
    static int screenId = 3;
    /**
     * The screen the confirm box covers; showConfirm sets it and drawDialog paints it underneath.
     */
    static int backScreenId = 21;
    static int lastScreen = -1;
    static int savedScreen = -1;
    static int giveReturn = -1;
    static int memberReturn = 0;
    static int noticeTicks = 0;
    static int subState = 0;
    static int subIndex = 0;
    static int menuIndex = 0;
    static int gameMenuIndex = 0;
    static int cursor = 0;
    static int listIndex = 0;
    static int itemIndex = 0;
    static String[] descLines = null;
    static int descScroll = 0;
    static String[] menuOptions = null;
    static boolean confirmed = false;
    static int pendingKey = -99;
    static boolean keyHeld = false;
    static int repeatDelay = 10;
    static int repeatTimer = 0;
    static int tick = 0;
    static int mainChoice = 22;
    static int slideDir = 0;
    static int slideTimer = 0;
    static int pick = 0;
    static int heroJob = -1;
    static int heroIndex = 0;
    /**
     * The battle constructor copies this into its stage field, so set it before the battle is
     * created.
     */
    static int selectedStage = -2;
    static int cellW = 24;
    static int cellH = 24;
    static int nameOffset = 14;

    // the dialogs, the notice, the story text, the loading bar and the status page
    static String confirmText = "";
    static String noticeText = "";
    /**
     * Where the notice returns when its ticks run out; showNotice keeps the first value while
     * notices are chained.
     */
    static int noticeReturn = 21;
    /**
     * Ticks left before the confirm box accepts keys; updateConfirm counts it down.
     */
    static int inputWait = 0;
    /**
     * Packed as 0xRRGGBB; drawIntroText unpacks it into the story box's fill colour.
     */
    static int textBoxColor = 0x0000fa;
    /**
     * While above zero, the title screen shows the loading bar in place of the menu.
     */
    static int loadProgress = 0;
    static boolean saveExists = false;
    static Hero statusHero = null;

    // the game
    static long gold = START_GOLD;
    /**
     * May be null. Loops run i up to countHeroes(party) and read party[i], so members must sit
     * packed at the front with no null gaps.
     */
    static Hero[] party = null;
    static Object heroData = null;
    static Hero memberInfo = null;
    /**
     * Members whose hp fell to zero or below in fight; they are saved and loaded with the party.
     */
    static Vector fallenHeroes = new Vector();
    /**
     * Members left out of the battle; finish appends them to the party and empties this list.
     */
    static Vector reserveHeroes = new Vector();
    static Vector recruitPool = new Vector();
    static Vector warehouse = new Vector();
    static Vector squadList = null;
    /**
     * Cleared stage ids stored as decimal strings, the form fight adds with String.valueOf.
     */
    static Vector clearedStages = new Vector();
    static Item pendingItem = null;
    static String stageName = "";
    static String stageDesc = "";
    static String introText = "";
    static boolean firstRun = false;
    static Random random = new Random();
    static int promotionIndex = 0;
    /**
     * While above zero, the battle ignores keys; the battle's update counts it down.
     */
    static int actionDelay = 0;
    /**
     * Summoned units listed under the squad; their power counts in fight. Both summon arrays are
     * cleared by the constructor and by finish.
     */
    static Hero[] summonsFirst = null;
    static Hero[] summonsSecond = null;
    static String battleMessage = "";
    /**
     * The battle message is drawn while this is above zero; showMessage sets it to 25.
     */
    static int messageTicks = 0;

    static Image cursorImage, arrowH, arrowV, clearedIcon, slashIcon, moneyIcon, shopIcon, focusIcon, halfIcon;
    static Image equipIcon, frameIcon, weaponIcon, tileImage, headImage, expImage, letterImage, upArrowImage, downArrowImage;
    static Image titleBg, introBg, mapImage, elseImage, panelImage;
    static Image iconA, iconB, iconC, iconD, iconE, iconF, iconG, iconH, iconI, iconJ, iconK, iconL, iconM;
    static Image iconN, iconO, iconP, iconQ, iconR, iconS, iconT, iconU, iconV, iconW, iconX, iconY, iconZ;
    static Image iconAa, iconAb, iconAc, iconAd, iconAe, iconAf, iconAg, iconAh, iconAi, iconAj, iconAk, iconAl, iconAm;
    static Image expandableImage, armourImage, bowImage, dongImage, gownImage, hatImage, helmetImage;
    static Image necklaceImage, ringImage, shoesImage, spearImage, swordImage, axeImage, staffImage;

    /**
     * Every static helper gets the screen size and the repaint target from here.
     */
    static GameCanvas canvas()
    {
        return GameMidlet.instance.canvas;
    }

    // first step of the logo: the images the screens draw and the title menu needs
    static void prepare()
    {
        cursorImage = GameMidlet.loadImage(cursorImage, "/cursor.png");
        arrowH = GameMidlet.loadImage(arrowH, "/arrowh.png");
        arrowV = GameMidlet.loadImage(arrowV, "/arrowv.png");
        clearedIcon = GameMidlet.loadImage(clearedIcon, "/cleared.png");
        tileImage = GameMidlet.loadImage(tileImage, "/tile.png");
        // listRecordStores gives null when the suite has no stores, which the loop's null check
        // covers; saveExists is only ever set to true here.
        String[] stores = RecordStore.listRecordStores();
        for(int i = 0; stores != null && i < stores.length; i++)
            if(stores[i].equals(SAVE_STORE))
                saveExists = true;
    }

    // ---- the title menu (screen 3) ----

    static String[] titleOptions()
    {
        // Built anew on each call, so menuIndex names a different option depending on whether a
        // save exists.
        if(saveExists)
            return new String[] {"新游戏", "继续游戏", "退出游戏"};
        return new String[] {"新游戏", "退出游戏"};
    }

    static void handleTitleKey(int key)
    {
        String[] options = titleOptions();
        switch(key)
        {
        case -1:
        case 50:
            // Adding the length before subtracting keeps the result non-negative: with 3 options
            // and index 0, (0 + 3 - 1) % 3 = 2, so moving up from the top wraps to the last
            // option.
            menuIndex = (menuIndex + options.length - 1) % options.length;
            break;
        case -2:
        case 56:
            menuIndex = (menuIndex + 1) % options.length;
            break;
        case -6:
        case -5:
        case 53:
            // The choice is matched by label, not by index, so the same code serves the two- and
            // three-option lists; any other label exits.
            if(options[menuIndex].equals("新游戏"))
            {
                // A new game empties the lists, resets gold and the cleared stages, and marks
                // firstRun before GameScreen starts.
                GameScreen.resetLists();
                gold = START_GOLD;
                clearedStages.removeAllElements();
                firstRun = true;
                GameScreen.instance.start();
            }
            else if(options[menuIndex].equals("继续游戏"))
            {
                // If loading fails the title stays up, covered by a notice that returns to it.
                if(loadGame())
                {
                    firstRun = false;
                    GameScreen.instance.start();
                }
                else
                    showNotice("读取存档失败");
            }
            else
                GameMidlet.instance.exit();
            break;
        default:
            break;
        }
    }

    static void drawTitleMenu(Graphics g)
    {
        GameCanvas c = canvas();
        int w = c.getWidth();
        int h = c.getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, w, h);
        g.setColor(255, 220, 0);
        String title = "圣火纹章";
        g.drawString(title, w - GameCanvas.font.stringWidth(title) >> 1, h / 4, 0);
        int fh = GameCanvas.font.getHeight();
        if(loadProgress > 0)
        {
            // `w - bar >> 1` is (w - bar) / 2, because shift binds more loosely than minus, so the
            // bar is centred. Example: w = 240 gives bar 160 at x 40, and progress 31 fills 160 *
            // 31 / 62 = 80 px.
            int bar = w * 2 / 3;
            g.setColor(255, 255, 255);
            g.drawString("载入中...", w - bar >> 1, h * 2 / 3 - fh - 2, 0);
            g.drawRect(w - bar >> 1, h * 2 / 3, bar, 8);
            g.fillRect(w - bar >> 1, h * 2 / 3, bar * Math.min(loadProgress, LOAD_STEPS) / LOAD_STEPS, 8);
            return;
        }
        String[] options = titleOptions();
        // Buttons are twice as wide as a four-character label, which fits the longest option.
        int bw = GameCanvas.font.stringWidth("继续游戏") * 2;
        int bh = options.length * fh + 10;
        GameScreen.drawButtons(g, options, w - bw >> 1, h / 2, bw, bh, menuIndex);
        drawFrame(g, true, false);
    }

    static void advanceLoading(int step, boolean flag)
    {
        loadProgress += step;
        // serviceRepaints makes the paint happen now, so the bar moves while the caller is still
        // busy loading on the same thread.
        canvas().repaint();
        canvas().serviceRepaints();
    }

    // ---- the confirm box (19) and the timed notice (16) ----
    // isInteractive/holdInput: the confirm box takes keys only after inputWait ticks, so a held
    // key does not answer the box it opened; holdInput sets that wait.

    static boolean isInteractive()
    {
        return inputWait <= 0;
    }

    static void holdInput(int ticks)
    {
        inputWait = ticks;
    }

    static void showConfirm(String text)
    {
        confirmText = text;
        // Remembers the covered screen before switching, so the answer can go back to it.
        backScreenId = screenId;
        screenId = 19;
        // Three ticks without input, so the key that opened the box cannot answer it at once.
        holdInput(3);
    }

    // the notice stays up noticeTicks ticks; callers may set them again right after
    static void showNotice(String text)
    {
        noticeText = text;
        // When one notice replaces another, the first notice's return screen is kept, so the chain
        // ends on the original screen and not on screen 16 itself.
        if(screenId != 16)
            noticeReturn = screenId;
        screenId = 16;
        noticeTicks = 15;
    }

    /**
     * Runs once per tick; at zero or below it switches back to noticeReturn.
     */
    static void updateNotice()
    {
        noticeTicks--;
        if(noticeTicks <= 0)
            screenId = noticeReturn;
    }

    /**
     * Only releases the input wait; the keys that answer the box are handled elsewhere.
     */
    static void updateConfirm()
    {
        if(inputWait > 0)
            inputWait--;
    }

    // the box over the screen it was opened from, painted while the tick is held off
    static void drawDialog(Graphics g)
    {
        GameCanvas c = canvas();
        int s;
        // screenId is swapped to the covered screen so GameScreen.paint draws it, then swapped
        // back; holding the canvas lock keeps other code that locks the canvas from seeing the
        // swapped value.
        synchronized(c)
        {
            s = screenId;
            screenId = s == 19 ? backScreenId : noticeReturn;
            // Screen 71 is not painted itself; the screen it will return to,
            // RewardHandler.returnScreen, is painted in its place.
            if(screenId == 71)
                screenId = RewardHandler.returnScreen;
            GameScreen.instance.paint(g);
            screenId = s;
        }
        int w = c.getWidth() - 40;
        int fh = GameCanvas.font.getHeight();
        String[] lines = wrapText(s == 19 ? confirmText : noticeText, w - 10);
        // The confirm box gets one extra row for its two answers. Example: two text lines with a
        // 12 px font give (2 + 1) * 12 + 10 = 46 px.
        int h = (lines.length + (s == 19 ? 1 : 0)) * fh + 10;
        int x = 20;
        int y = c.getHeight() - h >> 1;
        // Style 0 gives a dark red fill with a red edge for the confirm box; style 1 gives a dark
        // blue fill with a blue edge for the notice.
        drawDialogBox(g, x, y, w, h, s == 19 ? 0 : 1);
        g.setColor(0xffffff);
        for(int i = 0; i < lines.length; i++)
            drawText(g, lines[i], x + 5, y + 5 + i * fh);
        if(s == 19)
        {
            g.drawString("确定", x + 10, y + 5 + lines.length * fh, 0);
            g.drawString("取消", x + w - 10 - GameCanvas.font.stringWidth("取消"), y + 5 + lines.length * fh, 0);
            drawFrame(g, true, true);
        }
    }

    static void drawDialogBox(Graphics g, int x, int y, int w, int h, int style)
    {
        if(style == 0)
            drawPanel(g, x, y, w, h, 100, 0, 0, 255, -1, -1, 5, 3, true);
        else
            drawPanel(g, x, y, w, h, 0, 0, 100, -1, -1, 255, 5, 3, true);
    }

    // ---- text and boxes ----

    static void setTextBoxColor(int r, int g, int b)
    {
        // Each component should be 0..255; a larger value would run into the neighbouring byte.
        textBoxColor = r << 16 | g << 8 | b;
    }

    // screen 50: the story text, a page of four lines per key
    static void drawIntroText(Graphics g)
    {
        GameCanvas c = canvas();
        int w = c.getWidth() - 10;
        int fh = GameCanvas.font.getHeight();
        // descLines is null when new text is set. The text is then wrapped once and grouped into
        // pages of four lines joined by '&', so the wrap at paint time breaks in the same places.
        // (n + 3) / 4 rounds up: 9 lines make 3 pages, the last holding one line.
        if(descLines == null)
        {
            String[] lines = wrapText(introText, w - 10);
            descLines = new String[(lines.length + 3) / 4];
            for(int i = 0; i < descLines.length; i++)
            {
                StringBuffer page = new StringBuffer();
                for(int j = i * 4; j < lines.length && j < i * 4 + 4; j++)
                    page.append(j > i * 4 ? "&" : "").append(lines[j]);
                descLines[i] = page.toString();
            }
            descScroll = 0;
        }
        // Once descScroll passes the last page, nothing is drawn.
        if(descScroll >= descLines.length)
            return;
        int h = fh * 4 + 10;
        int y = c.getHeight() - h - 20;
        drawPanel(g, 5, y, w, h, textBoxColor >> 16 & 0xff, textBoxColor >> 8 & 0xff, textBoxColor & 0xff, 255, 255, 255, 5, 2, true);
        String[] lines = wrapText(descLines[descScroll], w - 10);
        g.setColor(0xffffff);
        for(int i = 0; i < lines.length; i++)
            drawText(g, lines[i], 10, y + 5 + i * fh);
        // The down arrow blinks, shown for 4 ticks and hidden for 4.
        if(tick / 4 % 2 == 0)
            GameMidlet.drawSprite(g, arrowV, w - 14, y + h - 10, 14, 8, 1);
    }

    static int tagColor(String tag, int normal)
    {
        if(tag.equals("<r>"))
            return 0xff3030;
        if(tag.equals("<g>"))
            return 0x30ff30;
        if(tag.equals("<b>"))
            return 0x60c0ff;
        if(tag.equals("<y>"))
            return 0xffff00;
        // Unknown tags, "</>" among them, give back the caller's colour; that is how a closing tag
        // ends a colour.
        return normal;
    }

    // one line with the colour tags <r> <g> <b> <y> ... </>
    static void drawText(Graphics g, String line, int x, int y)
    {
        int normal = g.getColor();
        int i = 0;
        while(i < line.length())
        {
            // A '<' with no '>' after it counts as text, and the rest of the line, including the
            // '<', is drawn in the current colour.
            int open = line.indexOf('<', i);
            int close = open == -1 ? -1 : line.indexOf('>', open);
            String part = close == -1 ? line.substring(i) : line.substring(i, open);
            g.drawString(part, x, y, 0);
            x += GameCanvas.font.stringWidth(part);
            if(close == -1)
                break;
            // The tag itself is never drawn; it only sets the colour of the text that follows.
            g.setColor(tagColor(line.substring(open, close + 1), normal));
            i = close + 1;
        }
        // Puts back the colour the caller had, whatever tags the line ended on.
        g.setColor(normal);
    }

    // splits text into lines that fit width; '&' breaks the line; a colour tag goes on over a break
    static String[] wrapText(String text, int width)
    {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        String tag = null;
        int w = 0;
        int i = 0;
        while(i < text.length())
        {
            char ch = text.charAt(i);
            // A '<' with a later '>' is copied as a tag of zero width; tag tracks the colour left
            // open so it can carry over a break.
            int close = ch == '<' ? text.indexOf('>', i) : -1;
            if(close != -1)
            {
                String t = text.substring(i, close + 1);
                line.append(t);
                tag = t.equals("</>") ? null : t;
                i = close + 1;
                continue;
            }
            int cw = GameCanvas.font.charWidth(ch);
            // The check w > 0 lets a character wider than the whole width still go on an empty
            // line, so the loop always moves forward.
            if(ch == '&' || w + cw > width && w > 0)
            {
                // The open colour is closed at the end of this line and reopened at the start of
                // the next, so drawText can colour each line on its own.
                if(tag != null)
                    line.append("</>");
                lines.addElement(line.toString());
                line = new StringBuffer(tag == null ? "" : tag);
                w = 0;
                // A '&' is used up by the break, but an overflowing character is not, so it begins
                // the next line.
                if(ch == '&')
                    i++;
                continue;
            }
            line.append(ch);
            w += cw;
            i++;
        }
        // The last line is added even when it is empty, so the result always has at least one
        // entry.
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // draws n with the font, centred on a 9 px row at y; returns the width drawn
    static int drawNumber(Graphics g, long n, int x, int y)
    {
        String s = String.valueOf(n);
        // Moves the text up by half the difference between the font height and 9. Example: with a
        // 15 px font it is drawn 3 px above y.
        g.drawString(s, x, y - (GameCanvas.font.getHeight() - 9) / 2, 0);
        return GameCanvas.font.stringWidth(s);
    }

    // the soft key labels on black: left 确定, right 返回
    static void drawFrame(Graphics g, boolean left, boolean right)
    {
        GameCanvas c = canvas();
        int fh = GameCanvas.font.getHeight();
        int w = GameCanvas.font.stringWidth("确定") + 4;
        // The colour is saved and restored because drawSoftKey changes it.
        int color = g.getColor();
        if(left)
            drawSoftKey(g, "确定", 0, c.getHeight() - fh, w, fh);
        if(right)
            drawSoftKey(g, "返回", c.getWidth() - w, c.getHeight() - fh, w, fh);
        g.setColor(color);
    }

    static void drawSoftKey(Graphics g, String label, int x, int y, int w, int h)
    {
        g.setColor(0);
        g.fillRect(x, y, w, h);
        g.setColor(0xffffff);
        g.drawString(label, x + 2, y, 0);
    }

    // a box filled (r, gr, b) with an edge (r2, g2, b2), where -1 takes the fill's component;
    // arc: corner size, border: edge width, shade: a lighter band along the top
    static void drawPanel(Graphics g, int x, int y, int w, int h, int r, int gr, int b, int r2, int g2, int b2, int arc, int border, boolean shade)
    {
        int color = g.getColor();
        g.setColor(r, gr, b);
        g.fillRoundRect(x, y, w, h, arc, arc);
        if(shade)
        {
            // The band is the fill lightened by 50 and capped at 255: a fill of (100, 0, 0) gives
            // (150, 50, 50). It is inset by arc at the sides and by border at the top, and is a
            // quarter of the box high.
            g.setColor(Math.min(255, r + 50), Math.min(255, gr + 50), Math.min(255, b + 50));
            g.fillRect(x + arc, y + border, w - 2 * arc, h / 4);
        }
        g.setColor(r2 < 0 ? r : r2, g2 < 0 ? gr : g2, b2 < 0 ? b : b2);
        // Draws border - 1 rings, each 1 px further in: border 3 gives two rings, and border 1
        // gives none.
        for(int i = 0; i < border - 1; i++)
            g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, arc, arc);
        g.setColor(color);
    }

    // portrait 0..19 of /bhead.png
    static void drawPortrait(Graphics g, int x, int y, int avatarIndex)
    {
        GameMidlet.drawSprite(g, headImage, x, y, 24, 24, avatarIndex);
    }

    // the level before a member's name; returns its width
    static int drawHeroLabel(Graphics g, int x, int y, Hero hero)
    {
        String s = "Lv" + hero.level;
        g.drawString(s, x, y, 0);
        return GameCanvas.font.stringWidth(s);
    }

    // ---- members and items ----

    static int countHeroes(Hero[] heroes)
    {
        // A null array counts as zero, and null entries are skipped.
        int n = 0;
        for(int i = 0; heroes != null && i < heroes.length; i++)
            if(heroes[i] != null)
                n++;
        return n;
    }

    // side, (x, y), exp and summoned belong to the map battle, which the stand-in does not have;
    // talent (0..19) sets the member's luck
    static Hero createHero(int classId, int side, int x, int y, String name, int avatarIndex, int level, int exp, int talent, boolean summoned)
    {
        Hero hero = new Hero(classId, name, avatarIndex, talent);
        // Calls levelUp until the asked level is reached, then fills hp to the new maxHp; if the
        // hero already starts at or above that level, nothing is raised.
        while(hero.level < level)
            hero.levelUp();
        hero.hp = hero.maxHp;
        return hero;
    }

    // party + hero, or null when the party is full (50)
    static Hero[] updateParty(Hero[] heroes, Hero hero, boolean first)
    {
        // Builds a new array one longer with hero last; a null input counts as empty, and first
        // plays no part. At 50 members it returns null instead of a copy.
        int n = heroes == null ? 0 : heroes.length;
        if(n >= 50)
            return null;
        Hero[] result = new Hero[n + 1];
        for(int i = 0; i < n; i++)
            result[i] = heroes[i];
        result[n] = hero;
        return result;
    }

    static int[] getRecruitCandidates()
    {
        return Hero.getClassIds(Hero.RECRUIT);
    }

    static int[] getPickCandidates()
    {
        return Hero.getClassIds(Hero.PICK);
    }

    static Item newItem(int id)
    {
        Item item = new Item();
        // A new item starts at the full durability of its id.
        item.setup(id, Item.getMaxDurability(id), Item.getKind(id), Item.getIconFor(Item.getKind(id)), Item.getFrameFor(id));
        return item;
    }

    // the lucky box: three in ten give nothing, else any item of the kind (0: of any kind)
    static int rollLootItem(int kind)
    {
        // nextInt(10) < 3 gives no item, -1, three times in ten.
        if(GameMidlet.nextInt(random, 10) < 3)
            return -1;
        if(kind == 0)
            kind = ITEM_KINDS[GameMidlet.nextInt(random, ITEM_KINDS.length)];
        int[] ids = Item.getShopItems(kind, -1);
        return ids[GameMidlet.nextInt(random, ids.length)];
    }

    // one piece a slot (Item.getSlotGroup): equipping replaces what was there
    static boolean isEquipped(Item item, Hero hero)
    {
        int slot = Item.getSlotGroup(item.itemId);
        // Compares object identity, so of two copies of the same item id only the one in the slot
        // counts; a negative slot group means the item cannot be worn.
        return slot >= 0 && hero.equipment[slot] == item;
    }

    static void equipItem(Item item, Hero hero)
    {
        int slot = Item.getSlotGroup(item.itemId);
        if(slot < 0)
            return;
        // The piece that was in the slot stays in the member's items and is simply no longer worn;
        // recalcStats then rebuilds the stats.
        hero.equipment[slot] = item;
        hero.recalcStats();
    }

    static void unequipItem(Item item, Hero hero)
    {
        // Does nothing unless this exact object is in its slot.
        if(!isEquipped(item, hero))
            return;
        hero.equipment[Item.getSlotGroup(item.itemId)] = null;
        hero.recalcStats();
    }

    // ---- the status page ----
    // screen 45 is the status page: GameScreen paints it through drawStatus and has no key
    // case for it, so the canvas hands its keys to handleStatusKey

    static void openStatus(Hero hero)
    {
        // lastScreen is not set here, and handleStatusKey goes back to it, so callers set
        // lastScreen before opening the page.
        statusHero = hero;
        screenId = 45;
    }

    static void handleStatusKey(int key)
    {
        if(key == -7 || key == -6 || key == -5 || key == 53)
        {
            // lastScreen is reset to -1 once used.
            screenId = lastScreen;
            lastScreen = -1;
        }
    }

    static void drawStatus(Graphics g)
    {
        // statusHero must be set, because its fields are read without a null check.
        Hero hero = statusHero;
        GameCanvas c = canvas();
        int w = c.getWidth() - 10;
        int fh = GameCanvas.font.getHeight();
        GameScreen.drawBackground(g);
        drawPanel(g, 5, 5, w, c.getHeight() - 30, 0, 0, 100, -1, -1, 255, 5, 3, true);
        GameMidlet.drawSprite(g, hero.image, 10, 10, hero.cellWidth, hero.cellHeight, tick / 6 % 2);
        drawPortrait(g, w - 24, 10, hero.avatarIndex);
        g.setColor(0xffffff);
        g.drawString(hero.name, 40, 10, 0);
        drawText(g, "<y>" + Hero.getClassName(hero.classId) + "</>  Lv" + hero.level, 40, 10 + fh);
        int y = 15 + fh * 2;
        drawText(g, "<r>HP</> " + hero.hp + "/" + hero.maxHp, 10, y);
        // Stats fill two columns: i % 2 picks the column and i / 2 the row below HP. Example: i =
        // 5 is stat 5 in the right column, three rows below HP.
        int[] shown = {1, 2, 6, 4, 7, 5, 8, 0};
        for(int i = 0; i < shown.length; i++)
            drawText(g, "<r>" + Item.getStatName(shown[i]) + "</> " + hero.stats[shown[i]], 10 + i % 2 * (w / 2), y + fh * (1 + i / 2));
        // HP and four stat rows take five rows; the sixth leaves a blank row above the equipment.
        y += fh * 6;
        // Slots 0..6, the same seven that fight wears down.
        for(int slot = 0; slot < 7; slot++)
        {
            Item item = hero.equipment[slot];
            drawText(g, "<g>" + Item.getSlotName(slot) + "</> " + (item == null ? "-" : Item.getItemName(item.itemId)), 10, y + slot * fh);
        }
        drawFrame(g, false, true);
    }

    // ---- the save ----

    static void writeHero(DataOutputStream out, Hero hero) throws IOException
    {
        // readHero reads these fields in exactly this order, so both must change together.
        out.writeInt(hero.classId);
        out.writeInt(hero.level);
        out.writeUTF(hero.name);
        out.writeInt(hero.avatarIndex);
        out.writeInt(hero.baseHp);
        out.writeInt(hero.hp);
        out.writeInt(hero.strength);
        out.writeInt(hero.defense);
        out.writeInt(hero.speed);
        out.writeInt(hero.magic);
        out.writeInt(hero.luck);
        out.writeInt(hero.skill);
        out.writeInt(hero.items.size());
        for(int i = 0; i < hero.items.size(); i++)
        {
            Item item = (Item)hero.items.elementAt(i);
            writeItem(out, item);
            // Equipment is saved as a flag on the carried item, so a worn piece that is not in
            // items is not written.
            out.writeBoolean(isEquipped(item, hero));
        }
    }

    static Hero readHero(DataInputStream in) throws IOException
    {
        // The class is read first to build a level-1 hero; the fields read next overwrite its
        // values.
        Hero hero = createHero(in.readInt(), 0, -1, -1, "", 0, 1, 0, 0, false);
        hero.level = in.readInt();
        hero.name = in.readUTF();
        hero.avatarIndex = in.readInt();
        hero.baseHp = in.readInt();
        // hp is held back and set after recalcStats, so the saved hp is what the hero ends up
        // with.
        int hp = in.readInt();
        hero.strength = in.readInt();
        hero.defense = in.readInt();
        hero.speed = in.readInt();
        hero.magic = in.readInt();
        hero.luck = in.readInt();
        hero.skill = in.readInt();
        for(int n = in.readInt(); n > 0; n--)
        {
            Item item = readItem(in);
            hero.items.addElement(item);
            if(in.readBoolean())
                hero.equipment[Item.getSlotGroup(item.itemId)] = item;
        }
        hero.recalcStats();
        hero.hp = hp;
        return hero;
    }

    static void writeItem(DataOutputStream out, Item item) throws IOException
    {
        // Only the id and durability are stored; readItem rebuilds the rest from the id through
        // newItem.
        out.writeInt(item.itemId);
        out.writeInt(item.durability);
    }

    static Item readItem(DataInputStream in) throws IOException
    {
        Item item = newItem(in.readInt());
        item.durability = in.readInt();
        return item;
    }

    static void writeStrings(DataOutputStream out, Vector strings) throws IOException
    {
        out.writeInt(strings.size());
        for(int i = 0; i < strings.size(); i++)
            out.writeUTF((String)strings.elementAt(i));
    }

    static void readStrings(DataInputStream in, Vector strings) throws IOException
    {
        // Empties the target first, so a load replaces the list instead of adding to it.
        strings.removeAllElements();
        for(int n = in.readInt(); n > 0; n--)
            strings.addElement(in.readUTF());
    }

    // writes what the town shows; the notice goes back to screen s
    static void saveGame(int s)
    {
        String notice = "游戏已经保存";
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Record layout: gold, cleared stages, unlocked stages, party, fallen members,
            // warehouse; loadGame reads it in this order. Reserve members and summons are not
            // written.
            out.writeLong(gold);
            writeStrings(out, clearedStages);
            writeStrings(out, GameScreen.unlockedStages);
            // The count of non-null members; the loop writes party[0] to party[count - 1], which
            // relies on the packed party.
            out.writeInt(countHeroes(party));
            for(int i = 0; i < countHeroes(party); i++)
                writeHero(out, party[i]);
            out.writeInt(fallenHeroes.size());
            for(int i = 0; i < fallenHeroes.size(); i++)
                writeHero(out, (Hero)fallenHeroes.elementAt(i));
            out.writeInt(warehouse.size());
            for(int i = 0; i < warehouse.size(); i++)
                writeItem(out, (Item)warehouse.elementAt(i));
            byte[] data = bytes.toByteArray();
            // true creates the store if it does not exist yet.
            RecordStore store = RecordStore.openRecordStore(SAVE_STORE, true);
            try
            {
                // The first save adds the record, which is id 1 in a new store; later saves
                // overwrite record 1.
                if(store.getNumRecords() == 0)
                    store.addRecord(data, 0, data.length);
                else
                    store.setRecord(1, data, 0, data.length);
            }
            finally
            {
                // The store is closed even when writing the record fails.
                store.closeRecordStore();
            }
            // Set only after a successful write, so the title offers loading only when a save went
            // through.
            saveExists = true;
        }
        catch(IOException e)
        {
            notice = "存储失败";
        }
        catch(RecordStoreException e)
        {
            notice = "存储失败";
        }
        // screenId is set before showNotice so that the notice returns to s; both kinds of failure
        // give the same notice.
        screenId = s;
        showNotice(notice);
    }

    static boolean loadGame()
    {
        try
        {
            // false means a missing store is not created; RecordStoreNotFoundException is a
            // RecordStoreException, so loadGame then returns false.
            RecordStore store = RecordStore.openRecordStore(SAVE_STORE, false);
            DataInputStream in;
            try
            {
                in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            }
            finally
            {
                // The record's bytes are already copied into the stream, so the store can close
                // before parsing.
                store.closeRecordStore();
            }
            // Lists are reset before reading; readStrings empties the two stage lists itself.
            GameScreen.resetLists();
            gold = in.readLong();
            readStrings(in, clearedStages);
            readStrings(in, GameScreen.unlockedStages);
            int n = in.readInt();
            party = new Hero[n];
            for(int i = 0; i < n; i++)
                party[i] = readHero(in);
            for(n = in.readInt(); n > 0; n--)
                fallenHeroes.addElement(readHero(in));
            for(n = in.readInt(); n > 0; n--)
                warehouse.addElement(readItem(in));
            return true;
        }
        catch(IOException e)
        {
            return false;
        }
        catch(RecordStoreException e)
        {
            return false;
        }
    }

    // ---- the battle ----
    // STAND-IN for the tactical map battle of the full game, which is not rebuilt here: it shows
    // the stage, its level and the squad; a unit can use one of its items on itself, buy for
    // itself (screen 42) or take from the warehouse (38); 开战 then computes the outcome from the
    // squad's levels and stats against StageTable.getLevel(stage), with Game.random.

    static final String[] UNIT_MENU = {"使用物品", "买装备", "取物品", "开战", "取消"};

    GameCanvas canvas;
    int side = 0;
    int mapX = 0;
    int mapY = 0;
    /**
     * Taken from selectedStage in the constructor.
     */
    int stage;
    /**
     * 0 chooses a unit, 1 is the unit menu, 2 the item list, 3 the promotion choice, and 4 the
     * result; keys at 4 call finish.
     */
    int step = 0;
    /**
     * Index of the chosen unit in party; keyPressed and paint both read party[row].
     */
    int row = 0;
    int menu = 0;
    int itemRow = 0;
    int effectColor = 0;
    int effectTicks = 0;
    /**
     * Lines of the result box shown at step 4; fight fills it.
     */
    String[] result = null;

    Game(GameCanvas canvas)
    {
        this.canvas = canvas;
        stage = selectedStage;
        actionDelay = 0;
        messageTicks = 0;
        summonsFirst = null;
        summonsSecond = null;
        // Clears each member's acted flag for this battle.
        for(int i = 0; i < countHeroes(party); i++)
            party[i].acted = 0;
    }

    public void onShow()
    {
    }

    public void onHide()
    {
    }

    public void update()
    {
        // tick wraps at 1000; it drives the blinking and the sprite frames.
        tick = (tick + 1) % 1000;
        if(actionDelay > 0)
            actionDelay--;
        if(messageTicks > 0)
            messageTicks--;
        if(effectTicks > 0)
            effectTicks--;
    }

    static void showMessage(String text)
    {
        battleMessage = text;
        messageTicks = 25;
    }

    void showEffect(int color, int ticks)
    {
        effectColor = color;
        effectTicks = ticks;
    }

    // the phone's own alert sound stands for the sound effects, which are not among the files
    void playSound(int id)
    {
        AlertType.INFO.playSound(Display.getDisplay(GameMidlet.instance));
    }

    // a summoned unit fights beside the squad; at most three a side
    Hero[] summon(int classId, int level, int x, int y, Hero[] summons, int side, Hero caster, int monsterType)
    {
        if(summons != null && summons.length >= 3)
            return null;
        return updateParty(summons, createHero(classId, side, x, y, Hero.getClassName(classId), -1, level, 0, GameMidlet.nextInt(random, 20), true), false);
    }

    static int power(Hero hero)
    {
        int attack = Hero.isMagic(hero.classId) ? hero.stats[4] : hero.stats[1];
        return hero.level + (attack + hero.stats[8] + hero.stats[2]) / 4;
    }

    void keyPressed(int key)
    {
        if(actionDelay > 0)
            return;
        boolean ok = key == -5 || key == -6 || key == 53;
        boolean up = key == -1 || key == 50;
        boolean down = key == -2 || key == 56;
        Hero unit = row < countHeroes(party) ? party[row] : null;
        switch(step)
        {
        case 0:
            // Up adds count - 1 to wrap: with 4 members at row 0, up gives row 3.
            if(up || down)
                row = (row + (up ? countHeroes(party) - 1 : 1)) % countHeroes(party);
            else if(ok)
            {
                menu = 0;
                step = 1;
            }
            break;
        case 1:
            // -7, the key the back label stands for, steps back one level.
            if(key == -7)
                step = 0;
            else if(up || down)
                menu = (menu + (up ? UNIT_MENU.length - 1 : 1)) % UNIT_MENU.length;
            else if(ok)
                runUnitMenu(unit);
            break;
        case 2:
            if(key == -7)
                step = 1;
            else if(up || down)
                itemRow = (itemRow + (up ? unit.items.size() - 1 : 1)) % unit.items.size();
            else if(ok)
            {
                Item item = (Item)unit.items.elementAt(itemRow);
                promotionIndex = 0;
                // promotionIndex is reset for each item. Items 5 and 6 open the promotion choice
                // instead of taking effect at once.
                if(!Item.canUseOn(item, unit, true))
                    showMessage("无法使用此物品");
                else if(item.itemId == 5 || item.itemId == 6)
                    step = 3;
                else
                    useItem(unit, item);
            }
            break;
        case 3:
            int[] ids = Hero.getPromotionIds(unit.classId, true);
            if(key == -7)
                step = 2;
            else if(ok)
                useItem(unit, (Item)unit.items.elementAt(itemRow));
            else if(key == -3 || key == -4 || up || down || key == 52 || key == 54)
                promotionIndex = (promotionIndex + 1) % ids.length;
            break;
        default:
            if(ok || key == -7)
                finish();
            break;
        }
    }

    void runUnitMenu(Hero unit)
    {
        GameScreen gs = GameScreen.getInstance(canvas);
        switch(menu)
        {
        case 0:
            if(unit.items.size() == 0)
                showMessage("没有物品");
            else
            {
                itemRow = 0;
                step = 2;
            }
            break;
        case 1:
            // heroIndex tells GameScreen whose buy or retrieve it is; step goes back to 0 so the
            // unit list shows on return.
            heroIndex = row;
            step = 0;
            gs.openBuyPanel();
            canvas.show(gs, 1);
            break;
        case 2:
            heroIndex = row;
            step = 0;
            gs.openRetrieveScreen();
            canvas.show(gs, 1);
            break;
        case 3:
            fight();
            break;
        default:
            step = 0;
            break;
        }
    }

    // a use costs one durability
    void useItem(Hero unit, Item item)
    {
        mapY = row;
        Item.applyItemEffect(unit, unit, item, this);
        // The use costs one durability after the effect applies.
        item.durability--;
        unit.acted = 1;
        // After a promotion item the unit menu comes back; after any other item the list stays
        // open.
        step = item.itemId == 5 || item.itemId == 6 ? 1 : 2;
    }

    void fight()
    {
        // Example: a stage of level 4 with at most 10 members gives 10 / 3 = 3 foes and enemy 12;
        // fewer than 3 members still count as one.
        int foes = StageTable.getMaxMembers(stage) / 3;
        int enemy = StageTable.getLevel(stage) * (foes > 0 ? foes : 1);
        int power = 0;
        for(int i = 0; i < countHeroes(party); i++)
            if(party[i].statusEffect != 9)
                power += power(party[i]);
        for(int i = 0; summonsFirst != null && i < summonsFirst.length; i++)
            power += power(summonsFirst[i]);
        // The chance of winning is power / (power + enemy): power 36 against 12 wins 75 times in
        // 100.
        boolean won = GameMidlet.nextInt(random, power + enemy) < power;
        Vector lines = new Vector();
        lines.addElement(won ? "<y>胜利！</>" : "<r>战斗失败</>");
        if(won)
        {
            // isCleared keeps a stage from being added twice; the reward is paid on every win.
            if(!StageTable.isCleared(stage))
                clearedStages.addElement(String.valueOf(stage));
            gold += StageTable.getReward(stage);
            lines.addElement("获得 " + StageTable.getReward(stage) + " 金币");
        }
        Vector survivors = new Vector();
        for(int i = 0; i < countHeroes(party); i++)
        {
            Hero hero = party[i];
            // Example: maxHp 40, enemy 12, power 36 give share 10. A win costs 0..10 hp, a loss
            // costs 10..20.
            int share = hero.maxHp * enemy / (power + enemy);
            hero.hp -= GameMidlet.nextInt(random, share + 1) + (won ? 0 : share);
            for(int slot = 0; slot < 7; slot++)
                if(hero.equipment[slot] != null && hero.equipment[slot].durability > 0)
                    hero.equipment[slot].durability--;
            if(hero.hp <= 0)
            {
                // Fallen members are rested too, then moved to fallenHeroes and left out of the
                // new party.
                hero.rest();
                fallenHeroes.addElement(hero);
                lines.addElement("<r>" + hero.name + "</> 阵亡");
                continue;
            }
            if(won)
            {
                // Each surviving member gains one level on a win.
                hero.levelUp();
                lines.addElement(hero.name + " 升到 " + hero.level + " 级");
            }
            hero.rest();
            survivors.addElement(hero);
        }
        // The party is rebuilt packed from the survivors; summons are not carried over.
        party = new Hero[survivors.size()];
        survivors.copyInto(party);
        result = new String[lines.size()];
        lines.copyInto(result);
        step = 4;
    }

    // the members left out rejoin; back to the town
    void finish()
    {
        for(int i = 0; i < reserveHeroes.size(); i++)
            party = updateParty(party, (Hero)reserveHeroes.elementAt(i), false);
        reserveHeroes.removeAllElements();
        summonsFirst = null;
        summonsSecond = null;
        GameScreen gs = GameScreen.getInstance(canvas);
        // Stage 99 ends on the intro text keyed 商店 instead of the main menu.
        if(stage == 99)
            gs.showMessage(gs.getIntroText("商店"));
        else
            gs.openMainMenu();
        canvas.show(gs, 1);
    }

    public void paint(Graphics g)
    {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        int fh = GameCanvas.font.getHeight();
        g.setColor(0x203020);
        g.fillRect(0, 0, w, h);
        drawPanel(g, 5, 5, w - 10, fh + 6, 100, 0, 0, 255, -1, -1, 5, 2, true);
        g.setColor(0xffffff);
        drawText(g, stageName + "  <y>难度 " + StageTable.getLevel(stage) + "级</>", 10, 8);
        String[] desc = wrapText(stageDesc, w - 20);
        int descRows = Math.min(desc.length, 4);
        drawPanel(g, 5, fh + 14, w - 10, descRows * fh + 6, 0, 100, 0, -1, 255, -1, 5, 2, false);
        g.setColor(0xffffff);
        for(int i = 0; i < descRows; i++)
            drawText(g, desc[i], 10, fh + 17 + i * fh);
        int top = fh * (descRows + 1) + 26;
        // Rows are at least 24 px, the height of the sprite cells and the cursor, plus 2.
        int rowH = Math.max(24, fh) + 2;
        int n = countHeroes(party);
        // Summons are listed after the squad and drawn in grey.
        int summons = summonsFirst == null ? 0 : summonsFirst.length;
        drawPanel(g, 5, top, w - 10, (n + summons) * rowH + 6, 0, 0, 100, -1, -1, 255, 5, 2, false);
        for(int i = 0; i < n + summons; i++)
        {
            Hero hero = i < n ? party[i] : summonsFirst[i - n];
            int y = top + 3 + i * rowH;
            // The cursor shows only while choosing a unit and shifts 2 px every 5 ticks.
            if(i == row && step == 0)
                g.drawImage(cursorImage, 8 + tick / 5 % 2 * 2, y + 6, 0);
            GameMidlet.drawSprite(g, hero.image, 20, y, hero.cellWidth, hero.cellHeight, tick / 6 % 2);
            g.setColor(i < n ? 0xffffff : 0xc5c5c5);
            g.drawString(hero.name + " Lv" + hero.level, 48, y, 0);
            g.drawString(Hero.getClassName(hero.classId) + " HP " + hero.hp + "/" + hero.maxHp + (hero.statusEffect == 9 ? " 睡眠" : ""), 48, y + fh - 2, 0);
        }
        Hero unit = row < n ? party[row] : null;
        if(step == 1)
            GameScreen.drawButtons(g, UNIT_MENU, w / 4, h / 3, w / 2, UNIT_MENU.length * fh + 10, menu);
        if(step == 2 || step == 3)
        {
            drawPanel(g, 10, h / 4, w - 20, h / 2, 0, 0, 100, -1, -1, 255, 5, 3, true);
            // The last argument is true only at step 2, when the list itself takes the keys.
            GameScreen.instance.paintItemListBody(g, unit.items, unit, 20, h / 4 + 3, w - 30, h / 2 - 6, itemRow, step == 2);
        }
        if(step == 3)
        {
            int[] ids = Hero.getPromotionIds(unit.classId, true);
            String s = "转职为 <y>" + Hero.getClassName(ids[promotionIndex]) + "</>";
            drawDialogBox(g, 20, h / 2 - fh, w - 40, fh * 2, 0);
            g.setColor(0xffffff);
            drawText(g, s, 30, h / 2 - fh / 2);
            GameMidlet.drawSprite(g, arrowH, w - 35, h / 2 - 7, 8, 14, 1);
        }
        if(step == 4)
        {
            drawDialogBox(g, 15, h / 4, w - 30, result.length * fh + 10, 1);
            g.setColor(0xffffff);
            for(int i = 0; i < result.length; i++)
                drawText(g, result[i], 22, h / 4 + 5 + i * fh);
        }
        if(messageTicks > 0)
        {
            String[] lines = wrapText(battleMessage, w - 30);
            drawDialogBox(g, 10, h - 30 - lines.length * fh - 10, w - 20, lines.length * fh + 10, 0);
            g.setColor(0xffffff);
            for(int i = 0; i < lines.length; i++)
                drawText(g, lines[i], 15, h - 35 - lines.length * fh + i * fh);
        }
        if(effectTicks > 0)
        {
            g.setColor(effectColor);
            // The border's inset cycles through 1 to 3 px as effectTicks counts down, so the frame
            // flickers.
            g.drawRect(1 + effectTicks % 3, 1 + effectTicks % 3, w - 3 - effectTicks % 3 * 2, h - 3 - effectTicks % 3 * 2);
        }
        // The back label shows from step 1 on, since step 0 has nothing to go back to.
        drawFrame(g, true, step > 0);
    }
}
