import javax.microedition.lcdui.Graphics;

// The continent cutscene of a new game (screen 69): the stage names come up one by one over
// the map art; any key skips it. It then hands on to the text 开始2.
public class Cutscene
{
    static Cutscene current = null;

    GameCanvas canvas;
    int mapX;
    int mapY;
    int hold;
    int timer = 0;

    // (x, y): where the map art is drawn; hold: ticks the full map stays up
    static void play(GameCanvas canvas, int x, int y, int fromScreen, int hold)
    {
        Cutscene c = new Cutscene();
        c.canvas = canvas;
        c.mapX = x;
        c.mapY = y;
        c.hold = hold;
        Game.mapImage = GameMidlet.loadImage(Game.mapImage, "/map.png");
        current = c;
        Game.screenId = 69;
    }

    void update()
    {
        timer++;
        // One stage name comes up every 3 ticks, then the full list stays for hold ticks. With 10
        // stages and hold 20, the scene ends on tick 51.
        if(timer > StageTable.getStageIds().length * 3 + hold)
            end();
    }

    void handleKey(int key)
    {
        end();
    }

    void end()
    {
        GameScreen gs = GameScreen.getInstance(canvas);
        gs.showMessage(gs.getIntroText("开始2"));
    }

    void paint(Graphics g)
    {
        int w = canvas.getWidth();
        int h = GameCanvas.font.getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, w, canvas.getHeight());
        if(Game.mapImage != null)
            g.drawImage(Game.mapImage, mapX, mapY, 0);
        g.setColor(255, 255, 0);
        String title = "星羽大陆";
        // The shift binds after the minus, so this is (w - width) / 2, which centres the title.
        g.drawString(title, w - GameCanvas.font.stringWidth(title) >> 1, 5, 0);
        int[] ids = StageTable.getStageIds();
        // Name i shows once timer reaches 3 * (i + 1), so no name is up on the first two ticks.
        int shown = timer / 3;
        g.setColor(255, 255, 255);
        for(int i = 0; i < ids.length && i < shown; i++)
            g.drawString(StageTable.getStageName(ids[i]), 10 + i % 2 * (w / 2), 10 + h + i / 2 * (h + 2), 0);
        Game.drawFrame(g, false, true);
    }
}
