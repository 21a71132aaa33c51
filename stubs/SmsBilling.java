// STAND-IN: the mobile operator's SMS billing, which can't be had here; this is not the real
// service. RewardHandler sends it one purchase SMS; it answers a second later, and the answer is
// always "unpaid". Only a test's own call of answerPaidForTest(true) makes it answer "paid";
// no setting, start option or other class does.
public class SmsBilling implements Runnable
{
    private static boolean paid = false;

    private volatile boolean answered = false;
    private boolean accepted = false;

    static void answerPaidForTest(boolean answer)
    {
        paid = answer;
    }

    /**
     * The number and text are ignored and no SMS goes out, unlike the operator's billing, which
     * sends one.
     */
    static SmsBilling send(String number, String text)
    {
        SmsBilling request = new SmsBilling();
        new Thread(request).start();
        return request;
    }

    public void run()
    {
        try
        {
            Thread.sleep(1000);
        }
        catch(InterruptedException e)
        {
        }
        accepted = paid;
        answered = true;
    }

    boolean isAnswered()
    {
        return answered;
    }

    boolean isPaid()
    {
        return accepted;
    }
}
