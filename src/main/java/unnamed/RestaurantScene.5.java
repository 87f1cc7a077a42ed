package unnamed;
import java.util.Vector;

public final class RestaurantScene implements Scene{
    String backUpKey = "backUp";
    String restaurantIdKey = "restaurantID";

    private int clickCount = 0;
    
    int counter;
    private static int frameCount = 0;
    private static ResourceLoader loader;

    int cursorX, cursorY;
    int cursorState = 0;

    public TileMap viewport = new TileMap();

    PathFinder buildingGraph = new PathFinder();
    private PathFinder techGraph = new PathFinder();

    private Menu menu4;
    private Menu state10Menu;

    private int maxIncome;

    Menu messageMenu;
    Menu menu3;
    private Menu state3Menu;
    Menu menu5;

    boolean active = false;

    private int customerID;

    private int customerCount;

    int selectedIndex;

    int state = 0;

    Vector sprites;

    private int comboCount;

    private int cursorRow;

    private int cursorCol;

    private PlayerUnit customer;

    private ProgressBar gift;

    public final void onScroll(int dx, int dy){
    	switch(state){
    	case 1: break;
    	case 2: menu4.scroll(dy); break;
    	case 3: state3Menu.scroll(dy); break;
        case 5: menu3.scroll(dy); break;
        case 9: menu5.scroll(dy); break;
        case 10: state10Menu.scroll(dy); break;
    	}
    	
    }
    
    

    public final void onPointerPressed(int x, int y) {
    	clickCount = 0;
    	
    	if( GameData.messageIndex == 6 ){
    		GameData.messageIndex++;
    		if( countOpen() == 0 && RestaurantState.hasSeenIntro() == false ){
    			RestaurantState.markIntroSeen( true );
    			RestaurantCanvas.saveData();
    		}
    	}
    	
    	if( gift != null && RestaurantState.isExpanded() == false ){
    		RestaurantState.expanded = true;
    		RestaurantCanvas.saveData();
    	}

        switch (state) {
        case 1:
        	// pause icon in the bottom right corner
        	if (RandomUtil.contains
        			(GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(),
        			 GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(),
        			 GameData.pauseIcon.getImage().getWidth(), GameData.pauseIcon.getImage().getHeight(), x, y ))
        	{
        		showMenu(2);
        		SoundManager.getInstance().stopPlayer();
        	}
        	else{
        		// before the intro is seen, taps wait until slot 1 is filled and not in state 2
        		if(countOpen() == 0 && GameData.messageIndex == 0 && RestaurantState.seenIntro == false){
                	if(findCustomer(1).isEmpty()){
                		return;
                	}
                	else{
        				ItemSlot itemSlot = findCustomer(1);
        				if( itemSlot.item.getState() == 2 ){
                			return;
        				}
        			}
        		}
        		if( gift != null && !gift.active &&
        		    RandomUtil.contains( (buildingGraph.getNode(8).getPosX() - (gift.background.getWidth()>>1)),buildingGraph.getNode(8).getPosY() - gift.background.getHeight(),
        			gift.background.getWidth(), gift.background.getHeight(), x , y ) ){
        			cursorRow = viewport.getRows() >> 1;
        			cursorCol = viewport.getColumns() >>1 ;
        			updateFacing();
        			GameData.messageShown = true;
        			customer.waypoints.removeAllElements();
        			WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[8]));
        			customer.setWaypoints( path.items );
        			customer.state = 1;
        		}
        		else if (RandomUtil.contains(viewport.getTileWidth() << 1, 3 * viewport.getTileWidth(),
        				 viewport.getTileWidth() << 2 , viewport.getTileHeight() << 1, x, y)) {
        			cursorRow = 4;
        			cursorCol = 2;
        			updateFacing();
        			if( countOpen() == 0 && GameData.messageIndex < 6 && countTwoStateEntries() < 1 && !RestaurantState.seenIntro ){
        			}
        			else{
        				customer.waypoints.removeAllElements();
        				WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[7]));
        				customer.setWaypoints( path.items );
        				customer.state = 1;
        			}
        		} else if (RandomUtil.contains(0,
        				3 * viewport.getTileWidth(), viewport.getTileWidth() << 1, viewport.getTileHeight() << 1, x, y)) {
        			cursorRow = 4;
        			cursorCol = 1;
        			updateFacing();
        			if( countOpen() != 0 || GameData.messageIndex == 2 || GameData.messageIndex >= 6 ||
        				RestaurantState.seenIntro){
        				customer.waypoints.removeAllElements();
        				WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[6]));
        				customer.setWaypoints( path.items );
        				customer.state = 1;
        			}
        		} else if (RandomUtil.contains(viewport.getTileWidth() << 1,
        				6 * viewport.getTileHeight(), viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getPlayerGold() >= 1) {
        				cursorRow = 6;
        				cursorCol = 2;
        				updateFacing();
        				if( (countOpen() == 0 && GameData.messageIndex > 1 && GameData.messageIndex < 4 && !RestaurantState.seenIntro ) ||
        					  (countOpen() == 0 && GameData.messageIndex == 5  && findCustomer(1).item.getState() == 5 && !RestaurantState.seenIntro ) ){	
        					} 
        			    	else if( comboCount < 3 + getPlayerGold() ){
    		    				customer.waypoints.removeAllElements();
    		    				WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[0]));
    		    				customer.setWaypoints( path.items );
    		    				customer.state = 1;	
       		    			 } else{
       		    				if( RestaurantState.totalIncome > GameData.upgradeBaseA[ sprites.size() - 1 ] * 10 ){
       		    					((MultilineTextControl)StreamUtil.getChild(menu5, 2)).
       		    	                setText( RestaurantCanvas.getLangString(101) + "$" + GameData.upgradeBaseA[ sprites.size() - 1 ] );
       		    					showMenu(9);
       		    					StreamUtil.refresh(menu5);
       		    				}
       		    				else{
       		    					((MultilineTextControl)StreamUtil.getChild(messageMenu, 3)).
       		    		        	setText(RestaurantCanvas.getLangString(72));
       		    				    showMenu(7);
       		    				}
       		    			}
        		} else if (RandomUtil.contains(6 * viewport.getTileWidth(), 6 * viewport.getTileHeight(), 
        				viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getPlayerGold() >= 1) {
	        			cursorRow = 6;
	    				cursorCol = 6;
	    				updateFacing();
        				if( getPlayerGold() > 1 && (countOpen() != 0 || RestaurantState.seenIntro) ) {
	        				if( comboCount < 3 + getPlayerGold() ){
	    		    			customer.waypoints.removeAllElements();
	    		    			WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[1]));
	    		    			customer.setWaypoints( path.items );
	    		    			customer.state = 1;
	       		    		}else{
	       		    			if( RestaurantState.totalIncome > GameData.upgradeBaseA[ sprites.size() - 1 ] * 10 ){
	       		    				((MultilineTextControl)StreamUtil.getChild(menu5, 2)).
	       		    					setText( RestaurantCanvas.getLangString(101) + "$" + GameData.upgradeBaseA[ sprites.size() - 1 ] );
	       		    				showMenu(9);
	       		    				StreamUtil.refresh(menu5);
	       		    			}
	       		    			else{
	       		    				((MultilineTextControl)StreamUtil.getChild(messageMenu, 3)).
	       	    		                setText(RestaurantCanvas.getLangString(72));
	       		    				showMenu(7);
	       		    			}
	       		    		}
	        			}
        		} else if (RandomUtil.contains(viewport.getTileWidth() << 1, 
        				8 * viewport.getTileHeight(), viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getPlayerGold() >= 2) {
	        			cursorRow = 8;
	    				cursorCol = 2;
	    				updateFacing();
        				if( getPlayerGold() > 2 ) {
	        				if( comboCount < 3 + getPlayerGold() ){
	    		    			customer.waypoints.removeAllElements();
	    		    			WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[2]));
	    		    			customer.setWaypoints( path.items );
	    		    			customer.state = 1;
	       		    		} else{
	       		    			if( RestaurantState.totalIncome > GameData.upgradeBaseA[ sprites.size() - 1 ] * 10 ){
	       		    				((MultilineTextControl)StreamUtil.getChild(menu5, 2)).
	       		    					setText( RestaurantCanvas.getLangString(101) + "$" + GameData.upgradeBaseA[ sprites.size() - 1 ] );
	       		    				showMenu(9);
	       		    				StreamUtil.refresh(menu5);
	       		    			} else{
	       		    				((MultilineTextControl)StreamUtil.getChild(messageMenu, 3)).
	       		                    setText(RestaurantCanvas.getLangString(72));
	       		    				showMenu(7);
	       		    			}
	       		    		}
		    			}
        		} else if (RandomUtil.contains(6 * viewport.getTileWidth(), 8 * viewport.getTileHeight(), 
        				viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getPlayerGold() >= 3) {
	        			cursorRow = 8;
	    				cursorCol = 6;
	    				updateFacing();
        				if( comboCount < 3 + getPlayerGold() ){
	    		    	    customer.waypoints.removeAllElements();
	    		    		WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[3]));
	    		    		customer.setWaypoints( path.items );
	    		    		customer.state = 1;
	       		    	} else {
	       		    		if( RestaurantState.totalIncome > GameData.upgradeBaseA[ sprites.size() - 1 ] * 10 ){
	       		    			((MultilineTextControl)StreamUtil.getChild(menu5, 2)).
	       		    			  setText( RestaurantCanvas.getLangString(101) + "$" + GameData.upgradeBaseA[ sprites.size() - 1 ] );
	       		    			showMenu(9);
	       		    			StreamUtil.refresh(menu5);
	       		    		} else{
	       		    			((MultilineTextControl)StreamUtil.getChild(messageMenu, 3)).
	       	                      setText(RestaurantCanvas.getLangString(72));
	       		    			showMenu(7);
	       		    		}
	       		    	}
        		} else if (RandomUtil.contains(viewport.getTileWidth() << 1, 
        				10 * viewport.getTileHeight(), viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getPlayerGold() >= 4) {
	        			cursorRow = 10;
	    				cursorCol = 2;
	    				updateFacing();
        				if(  comboCount < 3 + getPlayerGold() ){
	    		    	    customer.waypoints.removeAllElements();
	    		    		WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[4]));
	    		    		customer.setWaypoints( path.items );
	    		    		customer.state = 1;
	       		    	} else{
	       		    		if( RestaurantState.totalIncome > GameData.upgradeBaseA[ sprites.size() - 1 ] * 10 ){
	       		    			((MultilineTextControl)StreamUtil.getChild(menu5, 2)).
	       		    			setText( RestaurantCanvas.getLangString(101) + "$" + GameData.upgradeBaseA[ sprites.size() - 1 ] );
	       		    			showMenu(9);
	       		    			StreamUtil.refresh(menu5);
	       		    		} else {
	       		    			((MultilineTextControl)StreamUtil.getChild(messageMenu, 3)).
	       		                  setText(RestaurantCanvas.getLangString(72));
	       		    			showMenu(7);
	       		    		}
	       		    	}
        		} else if (RandomUtil.contains(6 * viewport.getTileWidth(), 10 * viewport.getTileHeight(), 
        				viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getPlayerGold() >= 5) {
	        			cursorRow = 10;
	    				cursorCol = 6;
	    				updateFacing();
        				if( comboCount < 3 + getPlayerGold() ){
		    	            customer.waypoints.removeAllElements();
		    		        WeightedList path = buildingGraph.findPath(customer.target, buildingGraph.getNode(GameData.tableSlots[5]));
		    		        customer.setWaypoints( path.items );
		    		        customer.state = 1;
		       		    } else{
		       		    	if( RestaurantState.totalIncome > GameData.upgradeBaseA[ sprites.size() - 1 ] * 10 ){
		       		    		((MultilineTextControl)StreamUtil.getChild(menu5, 2)).
		       		    		   setText( RestaurantCanvas.getLangString(101) + "$" + GameData.upgradeBaseA[ sprites.size() - 1 ] );
		       		    		showMenu(9);
		       		    		StreamUtil.refresh(menu5);
		       		    	} else {
		       		    		((MultilineTextControl)StreamUtil.getChild(messageMenu, 3)).
		       	                    setText(RestaurantCanvas.getLangString(72));
		       		    		showMenu(7);
		       		    	}
		       		    }
        		}
        	}
            break;
        case 2:
            menu4.onPointerPressed(x, y);
            break;
        case 3:
        	state3Menu.onPointerPressed(x, y);
            break;
        case 5:
        	menu3.onPointerPressed(x, y);
            break;
        case 7:
        	messageMenu.onPointerPressed(x, y);
        	break;
        case 9:
        	this.menu5.onPointerPressed(x, y);
            break;
        case 10:
        	state10Menu.onPointerPressed(x, y);
        	break;
        }
    }

    public final void onPointerReleased (int x, int y) {
        switch (state) {
        case 1:
            break;
        case 2:
            menu4.onPointerReleased(x, y);
            break;
        case 3:
            state3Menu.onPointerReleased(x, y);
            break;
        case 5:
            menu3.onPointerReleased(x, y);
            break;
        case 7:
        	messageMenu.onPointerReleased(x,y);
        	break;
        case 9:
            menu5.onPointerReleased(x, y);
            break;
        case 10:
        	state10Menu.onPointerReleased(x,y);
       	 	break;
        }
    }

    public final void onPointerDragged(int x, int y) {
        switch (state) {
        case 1:
            break;
        case 2:
            menu4.onPointerDragged(x, y);
            break;
        case 3:
            state3Menu.onPointerDragged(x, y);
            break;
        case 5:
        	menu3.onPointerDragged(x, y);
            break;
        case 7:
        	 messageMenu.onPointerDragged(x, y);
        	 break;
        case 9:
        	menu5.onPointerDragged(x, y);
            break;
        case 10:
        	state10Menu.onPointerDragged(x, y);
            break;
        }
    }

    // builds the 27 linked nodes of the tech graph
    private void initTechTree() {
    	Node dd1 = new Node(1, GameData.layoutValue63, GameData.layoutValue64);
    
		Node dd2 = new Node(2, GameData.layoutValue65, GameData.layoutValue66);
    
        Node dd3 = new Node(3, GameData.layoutValue67,GameData.layoutValue68);
       
    
        Node dd4 = new Node(4, GameData.layoutValue69, GameData.layoutValue70);
        Node dd5 = new Node(5, GameData.layoutValue71, GameData.layoutValue72);
        
        Node dd6 = new Node(6, GameData.layoutValue73, GameData.layoutValue74);
    	Node dd7 = new Node(7, GameData.layoutValue75, GameData.layoutValue76);
		Node dd8 = new Node(8, GameData.layoutValue77, GameData.layoutValue78);
		
		Node dd9 = new Node(9, GameData.layoutValue79, GameData.layoutValue80);
		Node dd10 = new Node(10, GameData.layoutValue81, GameData.layoutValue82);
		Node dd11 = new Node(11, GameData.layoutValue83, GameData.layoutValue84);
		
		Node dd12 = new Node(12, GameData.layoutValue85, GameData.layoutValue86);
		Node dd13 = new Node(13, GameData.layoutValue87, GameData.layoutValue88);
		Node dd14 = new Node(14, GameData.layoutValue89, GameData.layoutValue90);
		
		Node dd15 = new Node(15, GameData.layoutValue91, GameData.layoutValue92);
		Node dd16 = new Node(16, GameData.layoutValue93, GameData.layoutValue94);
		
		Node dd17 = new Node(17, GameData.layoutValue95, GameData.layoutValue96);
		
		Node dd18 = new Node(18, GameData.layoutValue97, GameData.layoutValue98);
		Node dd19 = new Node(19, GameData.layoutValue99, GameData.layoutValue100);
		
		Node dd20 = new Node(20, GameData.layoutValue101, GameData.layoutValue102);
		Node dd21 = new Node(21, GameData.layoutValue103, GameData.layoutValue104);
		Node dd22 = new Node(22, GameData.layoutValue105, GameData.layoutValue106);
		Node dd23 = new Node(23, GameData.layoutValue107, GameData.layoutValue108);
		Node dd24 = new Node(24, GameData.layoutValue109, GameData.layoutValue110);
		Node dd25 = new Node(25, GameData.layoutValue111, GameData.layoutValue112);
		Node dd26 = new Node(26, GameData.layoutValue113, GameData.layoutValue114);
		Node dd27 = new Node(27, GameData.layoutValue115, GameData.layoutValue116);

        dd1.connect(dd2);
        dd2.connect(dd4);
        dd3.connect(dd4);
        dd3.connect(dd13);

        dd4.connect(dd5);
        dd5.connect(dd6);
        dd6.connect(dd7);
        
        dd6.connect(dd11);
        dd7.connect(dd8);
        dd8.connect(dd9);
        dd9.connect(dd18);
        dd9.connect(dd10);
        
        dd10.connect(dd11);
        dd11.connect(dd12);
        dd11.connect(dd16);
        dd12.connect(dd13);
        dd13.connect(dd14);
		dd14.connect(dd15);
		dd15.connect(dd16);
		dd16.connect(dd17);
		dd17.connect(dd18);
		
		dd15.connect(dd19);
		dd17.connect(dd20);
		dd12.connect(dd21);
		dd10.connect(dd22);
		dd4.connect(dd23);
		dd7.connect(dd24);
		dd8.connect(dd25);
		dd18.connect(dd26);
		dd9.connect(dd27);
        
        techGraph.add(dd1);
		techGraph.add(dd2);
		techGraph.add(dd3);
		techGraph.add(dd4);
		techGraph.add(dd5);
		techGraph.add(dd6);
		techGraph.add(dd7);
		techGraph.add(dd8);
		techGraph.add(dd9);
		techGraph.add(dd10);
		techGraph.add(dd11);
		techGraph.add(dd12);
		techGraph.add(dd13);
		techGraph.add(dd14);
		techGraph.add(dd15);
		techGraph.add(dd16);
		techGraph.add(dd17);
		techGraph.add(dd18);
		techGraph.add(dd19);
		techGraph.add(dd20);
        techGraph.add(dd21);
        techGraph.add(dd22);
        techGraph.add(dd23);
        techGraph.add(dd24);
        techGraph.add(dd25);
        techGraph.add(dd26);
        techGraph.add(dd27);
    }

    // builds the 17 linked nodes the customer walks along
    private void initBuildingTree() {
		Node dd1 = new Node(1, GameData.layoutValue29, GameData.layoutValue30);
        
        Node dd2 = new Node(2, GameData.layoutValue31, GameData.layoutValue32);

        Node dd3 = new Node(3, GameData.layoutValue33, GameData.layoutValue34);
        
        Node dd4 = new Node(4, GameData.layoutValue35, GameData.layoutValue36);
        Node dd5 = new Node(5, GameData.layoutValue37, GameData.layoutValue38);
        
        Node dd6 = new Node(6, GameData.layoutValue39, GameData.layoutValue40);
    	Node dd7 = new Node(7, GameData.layoutValue41, GameData.layoutValue42);
		Node dd8 = new Node(8, GameData.layoutValue43, GameData.layoutValue44);
		
		Node dd9 = new Node(9, GameData.layoutValue45, GameData.layoutValue46);
		Node dd10 = new Node(10, GameData.layoutValue47, GameData.layoutValue48);
		Node dd11 = new Node(11, GameData.layoutValue49, GameData.layoutValue50);
		
		Node dd12 = new Node(12, GameData.layoutValue51, GameData.layoutValue52);
		Node dd13 = new Node(13, GameData.layoutValue53, GameData.layoutValue54);
		Node dd14 = new Node(14, GameData.layoutValue55, GameData.layoutValue56);
		
		Node dd15 = new Node(15, GameData.layoutValue57, GameData.layoutValue58);
		Node dd16 = new Node(16, GameData.layoutValue59, GameData.layoutValue60);
		
		Node dd17 = new Node(17, GameData.layoutValue61, GameData.layoutValue62);
		
		dd1.connect(dd2);
		dd6.connect(dd7);
		dd6.connect(dd11);
		dd2.connect(dd3);
		dd3.connect(dd4);
		dd3.connect(dd8);
	
		dd4.connect(dd5);
		dd5.connect(dd10);
		dd10.connect(dd15);
		dd10.connect(dd9);
		
        dd9.connect(dd8);
        dd15.connect(dd14);
		
		dd14.connect(dd13);
		dd13.connect(dd8);
		dd13.connect(dd12);
		dd12.connect(dd11);
		dd8.connect(dd7);
		
        dd1.connect(dd17);
		dd2.connect(dd17);
        dd2.connect(dd16);
        dd4.connect(dd16);
        
        dd8.connect(dd16);
		dd6.connect(dd17);
        dd1.connect(dd3);
        	
		buildingGraph.add(dd1);
		buildingGraph.add(dd2);
		buildingGraph.add(dd3);
		buildingGraph.add(dd4);
		buildingGraph.add(dd5);
		buildingGraph.add(dd6);
		buildingGraph.add(dd7);
		buildingGraph.add(dd8);
		buildingGraph.add(dd9);
		buildingGraph.add(dd10);
		buildingGraph.add(dd11);
		buildingGraph.add(dd12);
		buildingGraph.add(dd13);
		buildingGraph.add(dd14);
		buildingGraph.add(dd15);
		buildingGraph.add(dd16);
		buildingGraph.add(dd17);
    }
}
