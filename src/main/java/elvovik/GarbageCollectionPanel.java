/*
 * An AWT panel holding one button; pressing it prints a message and calls System.gc() to ask the
 * JVM for a garbage collection.
 */
package elvovik;

import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GarbageCollectionPanel extends Panel implements ActionListener {
	Button gcButton;
	
	public GarbageCollectionPanel() {
		
		add( gcButton = new Button( "gc()" ) );
		
		gcButton.addActionListener( this );
	}
	
	public void actionPerformed( ActionEvent e ) {
		if( e.getSource() == gcButton ) {
			System.out.println( "Garbage Collecting" );
			System.gc();
		}
	}
}
