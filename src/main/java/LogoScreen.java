/*
 * Plays a short animated logo on a black screen and then asks the canvas to move on. init loads
 * the sprite sheet and resets the counters, and each update call advances one tick through the
 * phases in order: the first sprite slides down and cycles frames, a second sprite bounces, then a
 * caption fades to white. Nine ticks after the fade ends, canvas.nextState and nextSubState are
 * set. paint draws whatever update left, and release drops the images and the shared instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoScreen implements GameLoopListener
{
    int widthOf(int i)
    {
        return spriteRects[i][2];
    }
    
    int heightOf(int i)
    {
        return spriteRects[i][3];
    }
    
    static LogoScreen instance = null;
    
    /**
     * Lazily builds one shared screen; once release clears instance, the next call makes a new one
     * with the given canvas.
     */
    public static LogoScreen getInstance(GameCanvas canvas)
    {
        if(instance == null)
            instance = new LogoScreen(canvas);

        return instance;
    }
    
    public void release()
    {
        spriteSheet = null;
        tempImage = null;
        spriteRects = null;
        instance = null;
        System.gc();
    }
    
    
    GameCanvas canvas;
    byte state = 0;
    int timer = 0;
    
    Image tempImage = null;
    public Image spriteSheet;
    int [] [] spriteRects;


    int phaseTick = 0;
    int spareA = 0;
    
    int scrollY = 0;
    int scrollLimit = 0;
    int frameIndex = 0;
    
    boolean falling = false;
    int velocity = 0;
    public LogoScreen(GameCanvas canvas)
    {
        this.canvas = canvas;
    }
    public void init()
    {
        state = 1;
        Game.prepare();
        // Each row is {x, y, width, height} on the sheet; frameIndex picks rows 0 to 7 and row 8
        // is the second sprite.
        spriteRects = new int[][] {
            { 0, 0, 15, 29 },     
            { 15, 0, 17, 26 } , 
            { 32, 0, 24, 15 } , 
            { 32, 15, 29, 16 } , 
            { 61, 0, 40, 39 } , 
            { 101, 0, 43, 52 } , 
            { 0, 31, 33, 31 } ,
            { 0, 62, 88, 77 } ,            
            { 88, 52, 50, 51 } 
        };

        spriteSheet = GameMidlet.loadImage(spriteSheet, "/lxs.png");
        
        phaseTick = 0;
        spareA = 0;
        scrollY = 0;
        // Bottom edge where the slide stops, e.g. height 320 gives 320/3*2 = 212.
        scrollLimit = canvas.getHeight()/3*2;
        frameIndex = 0;
        falling = false;
        velocity = 0;
        secondY = 0;
        state = 1;
    }
    int red = 0;
    public void update()
    {
        if(state == 0){
            timer++;
            if(timer < 65 * 1)
                return;
            else
                state = 1;
        }

        // The phaseTick test keeps the slide from restarting when scrollY later drops below the
        // limit. With limit 212, scrollY rises by 10, shows frame 1 from 200 on and stops at 220,
        // so it can overshoot by up to 9.
        if( scrollY < scrollLimit && phaseTick == 0)
        {
            if(scrollY + 20 >= scrollLimit){
                frameIndex = 1;
            }            
            scrollY += 10;
        }
        else if(!falling)
        {
            phaseTick++;
            if(phaseTick < 12)
            {
                frameIndex = phaseTick/3+2;
            }
            else if(phaseTick < 15)
            {
                if(phaseTick == 12){
                    // On tick 12 the bottom edge rises by 52 - 20 = 32 before the usual 2.
                    scrollY -= spriteRects[5][3];
                    scrollY += 20;
                }
                scrollY -= 2;
                frameIndex = 6;
            }
            else if(phaseTick < 16)
            {
                frameIndex = 7;
                scrollY-=1;
                // Only on tick 15: the second sprite starts 10 pixels above the first one's bottom
                // edge and phaseTick restarts for the bounce.
                if(phaseTick == 15)
                {
                    falling = true;
                    secondY = scrollY - 10;
                    phaseTick = 1;
                    velocity = 10;
                }
            }
        }
        else if (red == 0)
        {
            // Here phaseTick runs 2 to 13; direction flips every two ticks while velocity/2
            // shrinks, giving steps -5, -4, +4, +3, -3, -2 and so on, with integer division
            // zeroing the last ones.
            phaseTick++;
            if(phaseTick < 20)
            {
                // second sprite bounces with a shrinking amplitude
                if(phaseTick/2 % 2 == 0)
                {
                    secondY += velocity/2;
                    velocity--;
                }
                else
                {
                    secondY -= velocity/2;
                    velocity--;
                }
                if(phaseTick == 13)
                {
                    red = 1;
                    blue = 1;
                    green = 1;
                    phaseTick = 1;
                }
            }
        }
        else if(red == 255 && green == 255 && blue == 255)
        {
            phaseTick++;
            if(phaseTick == 10)
            {
                canvas.nextState = 1;
                canvas.nextSubState = 63;
            }
        }
        else
        {
            // fade the caption in towards white
            red += 10;
            green += 10;
            blue += 10;
            // From 1 the channels reach 251 after 25 steps and clamp to 255 on the 26th.
            if(red >= 255) red = 255;
            if(green >= 255) green = 255;
            if(blue >= 255) blue = 255;
        }
    }
    
    
    public void paint(Graphics graphics)
    {
        if(state == 0){
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
            return;
        }
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        
        drawSprite(graphics, spriteSheet, (this.canvas.getWidth() - spriteRects[frameIndex][2]) >> 1, scrollY - spriteRects[frameIndex][3], spriteRects[frameIndex][0], spriteRects[frameIndex][1], spriteRects[frameIndex][2], spriteRects[frameIndex][3]);
        
        if(falling){
            drawSprite(graphics, spriteSheet, (this.canvas.getWidth() - spriteRects[8][2]) >> 1, secondY - spriteRects[8][3], spriteRects[8][0], spriteRects[8][1], spriteRects[8][2], spriteRects[8][3]);
        }
        
        if(red != 0){
            graphics.setColor(red, green, blue);
            String hint = "示例游戏公司";
            // Anchor 0 counts as top-left in MIDP; the caption sits two font heights below the
            // first sprite's bottom edge.
            graphics.drawString(hint, ( this.canvas.getWidth() - GameCanvas.font.stringWidth(hint))>>1, scrollY + GameCanvas.font.getHeight()*2, 0);
        }
       graphics.setColor(255, 255, 255);
    }

        // draws the (rX, rY, w, h) region of the sheet at (x, y) by clipping
        public void drawSprite(Graphics g, Image img, int x, int y, int rX, int rY, int w, int h)
    {
        g.setClip(x, y, w, h);
        // Offsets the whole sheet so the region lands at (x, y): rect {32, 0, 24, 15} at (100, 50)
        // draws it at (68, 50); the clip then resets to the full canvas.
        g.drawImage(img, x - rX, y - rY, 0);
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
    }
    
        public void skip(int param)
    {    timer = 999;
    }
        public void onKey(int keyStates){
    }
    
        public void onShow()
    {    
    }
    
        public void onHide()
    {
    }

    int green = 0;
    int blue = 0;
    int secondY = 0;
}
