/*
 * Keeps text log lines in the record store named LogReader and shows them. From anywhere in the
 * program, the static log method appends one record per call. Run as its own MIDlet, this class
 * lists every record on a form; its Clear command deletes the whole store and its Exit command
 * ends the app.
 */
package com.garlevel.util;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class LogReader extends MIDlet implements CommandListener 
{
    private RecordStore store;
    private Form form;
    private Command clearCommand = new Command("Clear", Command.SCREEN, 1);
    private Command exitCommand = new Command("Exit", Command.EXIT, 1);
    /**
     * A separate handle used only by log. It is opened on the first call and kept open afterwards,
     * apart from the instance field store.
     */
    private static RecordStore logStore = null;
    
    public LogReader()
    {
        try 
        {
            // The store is opened with create set to true, so if it is absent an empty one is made
            // instead of the call failing.
            store = RecordStore.openRecordStore("LogReader", true);
        }
        catch(Exception e){
            System.out.println("Error opening the recordstore "+e);
        }
        form = new Form("Log");
        form.addCommand(clearCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        try 
        {
         // Records are read in the constructor, so the form already holds the log by the time
         // startApp shows it.
         loadRecords();
        }catch(Exception e){
            System.out.println("Error while reading the records");
        }
    }
    
    public void startApp() {
        Display.getDisplay(this).setCurrent(form);
    }
    
    public void destroyApp(boolean unconditional) 
    {
    }
    
    public void pauseApp() 
    {
    }
    
    private void loadRecords() throws RecordStoreException
    {
        int len = store.getNumRecords();
        for(int i = 0; i < len; i++)
        {
            // Record ids are taken as 1 through getNumRecords. Each record's bytes become a string
            // in the platform default encoding and are appended as a form item.
            form.append(new String(store.getRecord(i+1)));
        }
        // The instance handle is closed once the form is filled; the text lives on as form items.
        store.closeRecordStore();
    }
    
    public void commandAction(Command comm, Displayable disp) {
        if(comm == clearCommand)
        {
            try
            {
                // Deleting the store drops every record, and the form is emptied so the screen
                // matches.
                RecordStore.deleteRecordStore("LogReader");
                store = null;
                form.deleteAll();
            }
            catch(Exception e){
                System.out.println("Exception in clearrecords "+e);
            }
        }
        else if(comm == exitCommand){
            try{
                destroyApp(true);
                notifyDestroyed();
            }
            catch(Exception e){
            }
        }
        
    }
    
    public static void log(String text) 
    {
        // getBytes uses the platform default encoding, the same one loadRecords uses to decode.
        byte[] bytes = text.getBytes();
        try 
        {
            if(logStore == null){
                logStore = RecordStore.openRecordStore("LogReader", true);
            }
            logStore.addRecord(bytes, 0, bytes.length);
        } 
        catch (RecordStoreNotOpenException ex) 
        {
            ex.printStackTrace();
        } 
        catch (RecordStoreFullException ex) 
        {
            ex.printStackTrace();
        }
        catch (RecordStoreException ex) 
        {
            ex.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
