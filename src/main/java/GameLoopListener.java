import javax.microedition.lcdui.Graphics;

// what the canvas runs each tick: the logo, the town screens and the battle
public interface GameLoopListener
{
    public void update();

    public void paint(Graphics g);

    public void onShow();

    public void onHide();
}
