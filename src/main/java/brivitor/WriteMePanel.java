/*
 * Builds an AWT control panel that drives a repeating MusicShape played on a GlisserIns. Two
 * scrollbars set the probabilities that a ProbLoopChanger uses for advancing the loop head and
 * tail, and a choice sets its octave offset. START and FINISH launch and finish the shape. The
 * changer is attached to the shape as a repeat playable, and loopChanged, the LoopChangeListener
 * callback, shows the current head and tail with their lyrics. The main method starts the
 * synthesis engine and installs the JMSL clock before opening a frame.
 */
package brivitor;

import elvovik.HarmPolyPool;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.view.JMSLScrollbar;
import com.softsynth.jmsl.view.JMSLScrollbarProcessor;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.view11x.UsageDisplay;

import instruments.GlisserIns;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WriteMePanel extends Panel implements java.awt.event.ActionListener, ItemListener, JMSLScrollbarProcessor, LoopChangeListener
{
    Button startButton;
    Button stopButton;
    JMSLScrollbar startProbScrollbar;
    JMSLScrollbar endProbScrollbar;
    Label startProbLabel;
    Label endProbLabel;
    Label startLabel;
    Label endLabel;
    Label startLyricLabel;
    Label endLyricLabel;
    
    Choice octaveChoice;
    /**
     * Receives every probability and octave setting from this panel and is attached to loopShape
     * through addRepeatPlayable.
     */
    ProbLoopChanger loopChanger;
    MusicShape loopShape;

    public WriteMePanel( GlisserIns ins )
    {
        // One column with as many rows as added components, so the sub-panels stack vertically in
        // the order added.
        setLayout( new GridLayout( 0, 1 ) );
        
        // Both scrollbars span 0 to 100; JMSLScrollbarValueChanged reads the value as hundredths
        // of a probability.
        startProbScrollbar = new JMSLScrollbar( this, Scrollbar.HORIZONTAL, 0, 100 );
        endProbScrollbar = new JMSLScrollbar( this, Scrollbar.HORIZONTAL, 0, 100 );
        startProbLabel = new Label( "P(head++)=0" );
        endProbLabel = new Label( "P(tail++)=0" );
        
        this.add( setUpScrollbarPanel( startProbScrollbar, startProbLabel ) );
        this.add( setUpScrollbarPanel( endProbScrollbar, endProbLabel ) );
        
        Panel panel = new Panel();
        panel.setLayout( new GridLayout(2,2) );
        panel.add( startLabel = new Label( "head=0" ) );
        panel.add( endLabel = new Label( "tail=0" ) );
        
        // Both lyric labels start on the first lyric, which matches the initial head=0 and tail=0
        // labels.
        panel.add( startLyricLabel = new Label( BriviTorShape.lyrics[0]  ) );
        panel.add( endLyricLabel = new Label( BriviTorShape.lyrics[0]  ) );
        startLyricLabel.setBackground( Color.yellow );
        endLyricLabel.setBackground( Color.yellow );
        
        this.add( panel );
        
        Panel panel2 = new Panel();
        panel2.setLayout( new GridLayout(1,2) );
        octaveChoice = new Choice();
        for( int i=0; i<5; i++ ) octaveChoice.add( i + "" );
        // Index 2 is preselected because handleOctave subtracts 2, so the default octave offset
        // shown here is 0.
        octaveChoice.select(2);
        
        panel2.add( "West", new Label( "Octave" ) );
        panel2.add( "East", octaveChoice );
        this.add( panel2 );
        
        Panel panel3 = new Panel();
        panel3.add( startButton = new Button( "START" ) );
        startButton.setBackground( Color.red );
        panel3.add( stopButton = new Button( "FINISH" ) );
        stopButton.setBackground( Color.green );
        // Only one of START and FINISH is visible at a time; handleStart and handleStop swap them.
        stopButton.setVisible( false );
        
        this.add( panel3 );
        
        startButton.addActionListener(this);
        stopButton.addActionListener(this);
        octaveChoice.addItemListener(this);
        
        loopShape = new MusicShape( 9 );
        loopShape.setInstrument( ins );
        loopChanger = new ProbLoopChanger( this );
        // The shape repeats up to 10000 times with a pause of 5.0 between repeats, and the changer
        // is registered to run with those repeats.
        loopShape.addRepeatPlayable( loopChanger );
        loopShape.setRepeatPause( 5.0 );
        loopShape.setRepeats(10000);
    }
    
    Panel setUpScrollbarPanel( JMSLScrollbar scrollbar, Label label )
    {
        scrollbar.setSize( 150, 25 );
        scrollbar.setPageIncrement( 10 );
        scrollbar.setLineIncrement( 1 );
        
        Panel scrollbarPanel = new Panel();
        scrollbarPanel.setLayout( new GridLayout(2,1) );
        scrollbarPanel.add( label );
        scrollbarPanel.add( scrollbar );
        return scrollbarPanel;
    }
    
    public void loopChanged( int head, int tail )
    {
        startLabel.setText( "head=" + head );
        // head and tail are used directly as lyric indices, so they must stay within
        // BriviTorShape.lyrics.
        startLyricLabel.setText( BriviTorShape.lyrics[ head ] );
        endLabel.setText( "tail=" + tail );
        endLyricLabel.setText( BriviTorShape.lyrics[ tail ] );
    }
    
    void handleProbHeadAdvance( double prob )
    {
        loopChanger.setProbHeadAdvance( prob );
        // The label shows the probability as a truncated whole percentage, so 0.35 prints as 35.
        startProbLabel.setText( "Prob(head++) = " + (int)(prob*100) );
    }
    
    void handleProbTailAdvance( double prob )
    {
        loopChanger.setProbTailAdvance( prob );
        endProbLabel.setText( "Prob(tail++) = " + (int)(prob*100) );
    }
    
    void handleOctave()
    {
        // Indices 0 to 4 become offsets -2 to 2; for example, selecting 4 gives +2 and selecting 0
        // gives -2.
        int octave = octaveChoice.getSelectedIndex() - 2;
        loopChanger.setOctave( octave );
    }
    
    void handleStart()
    {
        // The shape starts at the current JMSL time, and validate then re-lays out the panel after
        // the button swap.
        loopShape.launch( JMSL.now() );
        startButton.setVisible( false );
        stopButton.setVisible( true );
        validate();
    }
    
    void handleStop()
    {
        // Finishing the shape and swapping the buttons back allows START to launch it again later.
        loopShape.finish();
        startButton.setVisible( true );
        stopButton.setVisible( false );
        validate();
    }

    public void JMSLScrollbarValueChanged( JMSLScrollbar scrollbar )
    {
        // Dividing by 100.0 turns a value such as 35 into 0.35; each check sends only its own
        // scrollbar to its handler.
        if( scrollbar == startProbScrollbar ) handleProbHeadAdvance( startProbScrollbar.getValue()/100.0 );
        if( scrollbar == endProbScrollbar ) handleProbTailAdvance( endProbScrollbar.getValue()/100.0 );
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        Object source = e.getSource();
        
        if( source == startButton ) handleStart();
        if( source == stopButton ) handleStop();
    }

    public void itemStateChanged(ItemEvent e) 
    {
        if( e.getSource() == octaveChoice ) handleOctave();
    }

    public static void main( String args[] )
    {
        // The engine is started, tracking is enabled, the pool is initialised, and a SynthClock
        // with an advance of 0.5 becomes JMSL's clock, all before the frame opens.
        Synth.startEngine(0);
        SynthObject.enableTracking( true );
        HarmPolyPool.init();
        JMSLRandom.randomize();
        JMSL.clock = new SynthClock();
        JMSL.clock.setAdvance( 0.5 );
        
        Frame frame = new Frame( "Why Don't You Write?" );
        frame.setLayout( new BorderLayout() );
        frame.add( "North", new Panel() );
        // The frame holds an empty panel at North and a JSyn usage display at South.
        frame.add( "South", new UsageDisplay() );
        frame.pack();
        frame.setVisible(true);
        
        frame.addWindowListener( new WindowAdapter()
        {
            public void windowClosing(WindowEvent e) 
            {
                // The synthesis engine is stopped before the process exits, so sound ends when the
                // window closes.
                Synth.stopEngine();
                System.exit(0);
            }
        });
    }

}
