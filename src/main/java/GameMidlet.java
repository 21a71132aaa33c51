import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet
{
    static GameMidlet instance = null;
    GameCanvas canvas;

    public GameMidlet()
    {
        instance = this;
    }

    protected void startApp()
    {
        if(canvas == null)
            canvas = new GameCanvas(this);
        Display.getDisplay(this).setCurrent(canvas);
        canvas.start();
    }

    protected void pauseApp()
    {
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional)
    {
        if(canvas != null)
            canvas.stop();
    }

    void exit()
    {
        destroyApp(true);
        notifyDestroyed();
    }

    // returns the image already loaded, else loads it from the jar (null when it is missing)
    static Image loadImage(Image current, String path)
    {
        if(current != null)
            return current;
        try
        {
            return Image.createImage(path);
        }
        catch(IOException e)
        {
            return null;
        }
    }

    // draws frame number frame of a sheet of equal w x h frames, read left to right, then down
    static void drawSprite(Graphics g, Image img, int x, int y, int w, int h, int frame)
    {
        if(img == null)
            return;
        int cols = img.getWidth() / w;
        if(cols < 1)
            cols = 1;
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x, y, w, h);
        g.drawImage(img, x - frame % cols * w, y - frame / cols * h, 0);
        g.setClip(cx, cy, cw, ch);
    }

    // 0 .. n-1
    static int nextInt(Random r, int n)
    {
        return (r.nextInt() >>> 1) % n;
    }
}
